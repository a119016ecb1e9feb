/*
 * Subclass of RouteHandler that returns service code 7 and request type true, while its node
 * parsing and post-build hook have empty bodies, so it neither adds nor changes routes.
 */
package com.sydedex.mapapi.route;

import java.net.Proxy;
import java.util.ArrayList;

import org.w3c.dom.Node;

class XmlRouteHandler extends RouteHandler {


    public XmlRouteHandler(RouteTask task, Proxy proxy, String version, String platform,
            String source) {
        super(task, proxy, version, platform, source);
    }

    protected int getServiceCode() {
        return 7;
    }

    protected boolean getRequestType() {
        return true;
    }

    /**
     * 解析节点
     */
    protected void parseNode(Node node, ArrayList<Route> results) {
    }

    @Override
    protected void onRoutesBuildFinish(ArrayList<Route> routes){
        
        
    }

}
