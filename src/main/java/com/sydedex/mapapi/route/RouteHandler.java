/*
 * Turns an XML answer stream into a list of Route objects, leaving the meaning of each element to
 * subclasses. loadData parses the whole document with the platform DOM parser and passes every
 * child of the root, text and comment nodes included, to parseNode with one shared result list.
 * The constructor only stores the task, proxy and request details for subclasses to use.
 */
package com.sydedex.mapapi.route;

import com.sydedex.mapapi.core.SydeDexException;

import java.io.InputStream;
import java.net.Proxy;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the XML route handlers: parses an XML answer, hands each child of its root element to
 * parseNode, then the results to onRoutesBuildFinish.
 */
public abstract class RouteHandler {

    protected RouteTask task;
    protected Proxy proxy;
    protected String version;
    protected String platform;
    protected String source;

    public RouteHandler(RouteTask task, Proxy proxy, String version, String platform,
            String source) {
        this.task = task;
        this.proxy = proxy;
        this.version = version;
        this.platform = platform;
        this.source = source;
    }

    protected abstract int getServiceCode();

    /** true for a POST request, false for GET. */
    protected abstract boolean getRequestType();

    /**
     * Must add any Route it builds to results itself; nothing else collects them.
     */
    protected abstract void parseNode(Node node, ArrayList<Route> results);

    protected abstract void onRoutesBuildFinish(ArrayList<Route> routes);

    protected ArrayList<Route> loadData(InputStream in) throws SydeDexException {
        ArrayList<Route> results = new ArrayList<Route>();
        try {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getDocumentElement().getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                parseNode(nodes.item(i), results);
            }
        } catch (Exception e) {
            // Any exception, from the parser or from parseNode, becomes this one error ending in
            // 000003, and onRoutesBuildFinish is then not called.
            throw new SydeDexException("XML 解析异常-000003");
        }
        // Runs only after every node is parsed, on the same list that is returned, so changes it
        // makes show in the result.
        onRoutesBuildFinish(results);
        return results;
    }
}
