package com.sydedex.mapapi.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;

/**
 * Base of the protobuf handlers: builds the request body, POSTs it to the route service and hands
 * the answer to loadData. The service's URL is the system property {@link #SERVER_URL_PROPERTY};
 * the API key is set once with {@link #setKey(String)}.
 */
public abstract class ProtoBufHandler<T, V> {

    public static final String SERVER_URL_PROPERTY = "sydedex.server.url";

    private static String sKey = "";

    protected T task;
    protected Proxy proxy;
    protected String version;
    protected String platform;
    protected String source;
    protected String mKey;
    /** Return code of the last answer; "000000" is OK. */
    protected String serverReturnCode;

    public ProtoBufHandler(T task, Proxy proxy, String version, String platform, String source) {
        this.task = task;
        this.proxy = proxy;
        this.version = version;
        this.platform = platform;
        this.source = source;
        this.mKey = sKey;
    }

    public static void setKey(String key) {
        sKey = key == null ? "" : key;
    }

    protected abstract void initParams(T task);

    protected abstract byte[] makePostRequestBytes();

    protected abstract String[] getRequestLines();

    protected abstract int getServiceCode();

    protected abstract ArrayList<V> loadData(InputStream in) throws SydeDexException;

    protected void throwsProtoBufferSydeDexException() throws SydeDexException {
        throw new SydeDexException("服务返回错误-" + serverReturnCode);
    }

    /**
     * Sends the request and returns the decoded results. Synchronous: call it off the UI thread.
     */
    public ArrayList<V> getData() throws SydeDexException {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (url == null) {
            throw new SydeDexException("未设置服务地址-000002");
        }
        initParams(task);
        byte[] body = makePostRequestBytes();
        try {
            URL target = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) (proxy == null ? target.openConnection()
                    : target.openConnection(proxy));
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            return loadData(conn.getInputStream());
        } catch (IOException e) {
            throw new SydeDexException("IO 操作异常 - IOException");
        }
    }
}
