/*
 * Builds the bus-transfer route request and turns the server's binary reply into Route objects.
 * makePostRequestBytes sends a fixed 4-byte prefix and then a protobuf request built from the task
 * fields that initParams sets. loadData reads the whole reply stream, and parseProtoBufResponse
 * splits off a length-prefixed return code and fills the shared response field with raw strings.
 * buildRoute then turns each raw plan into BusSegments, and onRouteBuildFinish splices connector
 * segments between the legs and from and to the query endpoints.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.InvalidProtocolBufferException;
import com.sydedex.mapapi.core.ByteUtil;
import com.sydedex.mapapi.core.CommonProtoBuf;
import com.sydedex.mapapi.core.DistanceUtil;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.SydeDexException;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BusRouteHandler extends RouteProtoBufHandler {

    /**
     * Replaced at the start of every parseProtoBufResponse call, even when that call returns
     * false; loadData reads it only after a true return.
     */
    private ResponseData response;

    public BusRouteHandler(RouteTask task, Proxy proxy, String version, String platform,
            String source) {
        super(task, proxy, version, platform, source);
    }

    @Override
    protected void initParams(RouteTask task) {
        // Fixed request values: config, key, resType and encoding go into the common header, while
        // per and version go into the request body.
        task.config = "BR";
        task.resType = "buf";
        task.encoding = "UTF-8";
        task.key = mKey;
        task.version = "2";
        task.per = "50";
    }

    /**
     * 组装POST请求Bytes
     */
    protected byte[] makePostRequestBytes() {
        // The request starts with the 4 bytes ByteUtil.intToBytes gives for 1815, followed
        // directly by the serialized message with no length field between them.
        byte[] code = ByteUtil.intToBytes(1815);

        BusRouteProtoBuf.BusRouteRequest.Builder requestBuilder = BusRouteProtoBuf.BusRouteRequest.newBuilder();

        CommonProtoBuf.Common.Builder commonBuilder = CommonProtoBuf.Common.newBuilder();
        commonBuilder.setConfig(task.config);
        commonBuilder.setAK(task.key);
        commonBuilder.setResType(task.resType);
        commonBuilder.setEnc(task.encoding);

        requestBuilder.setCommon(commonBuilder);
        requestBuilder.setCityCode(task.cityCode);
        requestBuilder.setX1(String.valueOf(task.getStartX()));
        requestBuilder.setY1(String.valueOf(task.getStartY()));
        requestBuilder.setX2(String.valueOf(task.getStopX()));
        requestBuilder.setY2(String.valueOf(task.getStopY()));
        requestBuilder.setPer(task.per);
        // routeType travels as its decimal string, like the four coordinates above.
        requestBuilder.setRouteType(String.valueOf(task.routeType));
        requestBuilder.setVer(task.version);

        byte[] request = requestBuilder.build().toByteArray();

        // A 30-byte message gives a 34-byte array, with the prefix in bytes 0 to 3 and the message
        // in bytes 4 to 33.
        byte[] data = new byte[code.length + request.length];
        System.arraycopy(code, 0, data, 0, code.length);
        System.arraycopy(request, 0, data, code.length, request.length);
        return data;
    }

    /**
     * * 路径服务器数据
     */
    static class ResponseData {
        public int count; // 服务器返回条目数
        public String searchTime; // 搜索用时
        public String cache; // 服务器返回缓存标识
        /**
         * Filled from busv1; loadData builds routes only from buses.
         */
        public List<RawBusItem> busItems = new ArrayList<RawBusItem>();
        public List<RawBus> buses = new ArrayList<RawBus>();
    }

    /**
     * 建议实体对象
     * 
     */
    static class RawBusItem {
        public String text; // 建议中文
        public String coor; // 坐标
        public String bounds; // 范围
    }

    /**
     * 公交换乘方案实体对象
     */
    static class RawBus {
        public String footEndLength; // 徒步长度
        public String bounds; // 范围
        public String expense; // 票价
        public List<RawSegment> segments = new ArrayList<RawSegment>();
    }

    /**
     * 路段实体对象
     */
    static class RawSegment {
        public String startName; // 起点名称
        public String endName; // 终点名称
        public String busName; // 线路名称
        public String passDepotName; // 站点名称
        public String driverLength; // 乘车距离
        public String footLength; // 步行距离
        public String passDepotCount; // 经过站点数量
        public String coordinateList; // 坐标列表
        public String passDepotCoordinate; // 站点坐标
    }

    @Override
    protected void onRouteBuildFinish(Route route) {
        // The cast relies on the segment list being the LinkedList that buildRoute stored, since
        // linkSegments inserts by index and at both ends.
        List<Segment> segments = this.linkSegments((LinkedList<Segment>) route.getSegments());
        route.setSegments(segments);
    }


    /**
     * 构建Route
     */
    private Route buildRoute(RawBus rawEntity) {
        Route route = new Route(this.task.routeType);

        LinkedList<Segment> segments = new LinkedList<Segment>();
        for (int i = 0, j = rawEntity.segments.size(); i < j; i++) {

            Segment segment = this.buildSegment(rawEntity.segments.get(i));
            // Legs with an empty shape are dropped; a coordinate list with fewer than two numbers
            // gives zero points in buildShape.
            if (segment.getShapes().length != 0) {
                segments.add(segment);
            }
        }
        // Returns null when every leg was dropped, which loadData skips; it also keeps
        // linkSegments from getting an empty list, for which its array size would be -1.
        if (segments.size() == 0) {
            return null;
        }
        route.setSegments(segments);

        this.onRouteBuildFinish(route);

        // Runs after the connectors are inserted, so they get their route back-reference as well.
        for (Segment segment : route.getSegments()) {
            segment.setRoute(route);
        }
        return route;
    }

    /**
     * 构建路段
     */
    private Segment buildSegment(RawSegment rawSegment) {
        BusSegment segment = new BusSegment();
        String startStopName = rawSegment.startName;
        String endStopName = rawSegment.endName;
        // 解析路段名称
        parseLineInfo(segment, rawSegment.busName);
        // Negative counts clamp to 0. The arrays hold count + 2 slots: 0 for the start stop, the
        // last for the end stop, and 1..count for passed stops; count 3 gives 5 slots.
        int count = Math.max(Integer.parseInt(rawSegment.passDepotCount), 0);

        String[] names = new String[count + 2];
        GeoPoint[] positions = new GeoPoint[count + 2];
        // Names are space-separated; the coordinate lists are comma-separated longitude,latitude
        // pairs.
        String[] passDepotName = rawSegment.passDepotName.split(" ");
        String[] passDepotCoordinate = rawSegment.passDepotCoordinate.split(",");
        String[] coordinates = rawSegment.coordinateList.split(",");

        int len = Integer.parseInt(rawSegment.driverLength);
        segment.setLength(len);
        // 填入到names数组中
        fillPassStopNames(names, passDepotName);
        fillPassStopPoints(positions, passDepotCoordinate);

        segment.setShapes(this.buildShape(coordinates));
        // The end positions come from the leg's first and last shape point, not from
        // passDepotCoordinate; the fill helpers only write slots 1..count, so nothing is
        // overwritten.
        positions[0] = segment.getFirstPoint().copy();
        positions[positions.length - 1] = segment.getLastPoint().copy();
        names[0] = startStopName;
        names[names.length - 1] = endStopName;
        segment.setPassStopPos(positions);
        segment.setPassStopName(names);
        return segment;
    }

    /**
     * 填入站点名称到数组中，从下标1开始
     */
    private void fillPassStopNames(String[] passStopNames, String[] passDepotName) {
        // j is pre-incremented, so writes start at index 1 and stop at length - 2; with 5 slots
        // and names A,B,C,D, slots 1 to 3 get A,B,C and D is ignored.
        for (int i = 0, j = 0; i < passDepotName.length && j < passStopNames.length - 2; i++) {
            passStopNames[++j] = passDepotName[i];
        }
    }

    /**
     * 填入站点坐标到数组中，从下标1开始，空坐标跳过
     */
    private void fillPassStopPoints(GeoPoint[] positions, String[] passDepotCoordinate) {
        // Steps through the values in pairs; i + 1 < length ignores an odd trailing value.
        for (int i = 0, j = 1; i + 1 < passDepotCoordinate.length && j < positions.length - 1;) {
            // An empty longitude skips its pair but still advances j, so that slot stays null and
            // later stops keep their slots: "116.5,39.25,,,116.6,39.3" fills slots 1 and 3.
            if (passDepotCoordinate[i] != null && passDepotCoordinate[i].equals("")) {
                i = i + 2;
                ++j;
                continue;
            }

            // Degrees are scaled by 10^6 and truncated: "116.5" gives 116500000. GeoPoint takes
            // latitude first.
            int lon = (int) (Double.parseDouble(passDepotCoordinate[i]) * 1000000);
            int lat = (int) (Double.parseDouble(passDepotCoordinate[i + 1]) * 1000000);
            positions[j] = new GeoPoint(lat, lon);
            i += 2;
            j++;
        }
    }

    /**
     * Supplies no request lines; this handler's bytes are built in makePostRequestBytes.
     */
    protected String[] getRequestLines() {
        return null;
    }

    protected boolean parseProtoBufResponse(byte[] bytes) throws SydeDexException {
        response = new ResponseData();

        // Layout: 4 bytes holding a length N, then N bytes of return code, then the protobuf
        // payload.
        if (bytes == null || bytes.length < 4) {
            return false;
        }
        byte[] code = new byte[4];
        System.arraycopy(bytes, 0, code, 0, 4);
        int codeLength = ByteUtil.bytesToInt(code);
        // Rejects a negative length or one longer than what follows; for 20 bytes with N = 6, the
        // code is bytes 4 to 9 and the payload is bytes 10 to 19.
        if (codeLength < 0 || codeLength > bytes.length - 4) {
            return false;
        }

        byte[] serverCode = new byte[codeLength];
        System.arraycopy(bytes, 4, serverCode, 0, codeLength);

        byte[] content = new byte[(bytes.length - 4 - serverCode.length)];
        System.arraycopy(bytes, 4 + serverCode.length, content, 0, content.length);

        // Decoded with the platform default charset.
        serverReturnCode = new String(serverCode);
        // false is reached only if throwsProtoBufferSydeDexException does not throw.
        if (!"000000".equals(serverReturnCode)) {
            this.throwsProtoBufferSydeDexException();
            return false;
        }

        BusRouteProtoBuf.BusRouteResponse busRouteResponse = null;
        try {
            busRouteResponse = BusRouteProtoBuf.BusRouteResponse.parseFrom(content);
        } catch (InvalidProtocolBufferException e1) {
            // Malformed payload bytes become a SydeDexException instead of returning false.
            throw new SydeDexException("数据解析异常 - InvalidProtocolBufferException");
        }
        if (busRouteResponse == null) {
            return false;
        }

        // Absent fields keep their defaults: count 0 and null strings.
        if (busRouteResponse.hasCount())
            response.count = busRouteResponse.getCount();
        if (busRouteResponse.hasSearchtime())
            response.searchTime = busRouteResponse.getSearchtime();
        if (busRouteResponse.hasCache())
            response.cache = busRouteResponse.getCache();

        if (busRouteResponse.hasBusv1()) {
            List<BusRouteProtoBuf.BusItem> busItemList = busRouteResponse.getBusv1().getBusItemList();
            for (BusRouteProtoBuf.BusItem item : busItemList) {
                RawBusItem rawBusItem = new RawBusItem();
                if (item.hasText()) {
                    rawBusItem.text = item.getText();
                }
                if (item.hasCoor()) {
                    rawBusItem.coor = item.getCoor();
                }
                if (item.hasBounds()) {
                    rawBusItem.bounds = item.getBounds();
                }
                response.busItems.add(rawBusItem);
            }
        }

        if (busRouteResponse.hasBusv2()) {
            List<BusRouteProtoBuf.Bus> busList = busRouteResponse.getBusv2().getBusList();
            for (BusRouteProtoBuf.Bus bus : busList) {
                RawBus rawBus = new RawBus();
                if (bus.hasFootEndLength()) {
                    rawBus.footEndLength = bus.getFootEndLength();
                }
                if (bus.hasBounds()) {
                    rawBus.bounds = bus.getBounds();
                }
                if (bus.hasExpense()) {
                    rawBus.expense = bus.getExpense();
                }
                int segCount = bus.getSegmentCount();
                List<BusRouteProtoBuf.Segment> segList = bus.getSegmentList();
                if (segCount > 0) {
                    // Segments are read by index up to getSegmentCount, which matches the size of
                    // getSegmentList.
                    for (int i = 0; i < segCount; i++) {
                        RawSegment rawSegment = new RawSegment();
                        BusRouteProtoBuf.Segment segment = segList.get(i);
                        if (segment.hasStartName()) {
                            rawSegment.startName = segment.getStartName();
                        }
                        if (segment.hasEndName()) {
                            rawSegment.endName = segment.getEndName();
                        }
                        if (segment.hasBusName()) {
                            rawSegment.busName = segment.getBusName();
                        }
                        if (segment.hasPassDepotName()) {
                            rawSegment.passDepotName = segment.getPassDepotName();
                        }
                        if (segment.hasDriverLength()) {
                            rawSegment.driverLength = segment.getDriverLength();
                        }
                        if (segment.hasFootLength()) {
                            rawSegment.footLength = segment.getFootLength();
                        }
                        if (segment.hasPassDepotCount()) {
                            rawSegment.passDepotCount = segment.getPassDepotCount();
                        }
                        if (segment.hasCoordinateList()) {
                            rawSegment.coordinateList = segment.getCoordinateList();
                        }
                        if (segment.hasPassDepotCoordinate()) {
                            rawSegment.passDepotCoordinate = segment.getPassDepotCoordinate();
                        }
                        rawBus.segments.add(rawSegment);
                    }
                }
                response.buses.add(rawBus);
            }
        }
        return true;
    }

    /**
     * 通过路段名称进行拆分
     */
    private void parseLineInfo(BusSegment segment, String busName) {
        // These defaults remain when the name has no usable parentheses.
        segment.setLineName(busName);
        segment.setFirstStationName("");
        segment.setLastStationName("");
        int b_left = busName.indexOf("(");
        int b_right = busName.lastIndexOf(")");
        // b_left <= 0 also rejects "(" at index 0, so a line name must come before it. For
        // example, "12路(A站--B站)" gives line "12路", first "A站" and last "B站".
        if (b_left <= 0 || b_right <= 0 || b_right <= b_left) {
            return;
        }
        segment.setLineName(busName.substring(0, b_left));
        try {
            // Without "--" the split yields one element; stations[1] then throws, and the catch
            // leaves the first station set and the last station "".
            String[] stations = busName.substring(b_left + 1, b_right).split("--");
            segment.setFirstStationName(stations[0]);
            segment.setLastStationName(stations[1]);
        } catch (Exception e) {
        }
    }

    /**
     * 在路段之间及首尾插入连接段
     */
    private List<Segment> linkSegments(LinkedList<Segment> busSegList) {
        // The n - 1 inner connectors are built from the original list first, because the inserts
        // below shift indices.
        Segment[] unShowSegs = new Segment[busSegList.size() - 1];
        for (int i = 0, order = busSegList.size() - 1; i <= order - 1; i++) {
            Segment p_segment = busSegList.get(i);
            Segment n_segment = busSegList.get(i + 1);
            unShowSegs[i] = buildConnector(p_segment.getLastPoint(), n_segment.getFirstPoint());
        }

        for (int i = 0, order = busSegList.size() - 1; i <= order - 1; i++) {
            // Each insert lands after the leg it follows: for A,B,C, c0 at 1 gives A,c0,B,C, and
            // c1 at 3 gives A,c0,B,c1,C.
            busSegList.add(2 * i + 1, unShowSegs[i]);
        }
        // Adding a start connector from the query start and an end connector to the query stop
        // gives 2n + 1 segments; a single leg gives 3.
        Segment unshowSeg = buildConnector(this.mStartPos, busSegList.getFirst().getFirstPoint());
        busSegList.addFirst(unshowSeg);
        unshowSeg = buildConnector(busSegList.getLast().getLastPoint(), this.mStopPos);
        busSegList.addLast(unshowSeg);

        return busSegList;
    }

    /**
     * 构建不显示段
     */
    private Segment buildConnector(GeoPoint startPoint, GeoPoint nextPoint) {
        Segment connector = new Segment();
        GeoPoint[] shapes = new GeoPoint[2];
        connector.setShapes(shapes);
        shapes[0] = startPoint;
        shapes[1] = nextPoint;

        int deltaLatitude = nextPoint.getLatitudeE6() - startPoint.getLatitudeE6();
        int deltaLongitude = nextPoint.getLongitudeE6() - startPoint.getLongitudeE6();

        // Straight-line distance in microdegree units, with the squares computed as doubles so
        // large int deltas cannot overflow, then truncated before DistanceUtil.toMeters converts
        // it.
        int len = (int) Math.sqrt((double) deltaLatitude * deltaLatitude + (double) deltaLongitude * deltaLongitude);
        connector.setLength(DistanceUtil.toMeters(len));
        // A zero length, as for two identical points, becomes 10.
        if (connector.getLength() == 0) {
            connector.setLength(10);
        }
        return connector;
    }

    /**
     * 读取并解析服务器返回的路线
     */
    @Override
    protected ArrayList<Route> loadData(InputStream in) throws SydeDexException {
        ArrayList<Route> result = new ArrayList<Route>();
        try {
            // Reads the whole stream before parsing.
            byte[] bytes = ByteUtil.readBytes(in);
            if (this.parseProtoBufResponse(bytes)) {
                for (int i = 0, j = response.buses.size(); i < j; i++) {
                    Route route = this.buildRoute(response.buses.get(i));
                    if (route != null) {
                        // Labels come from mStartPlace and mStopPlace, whose defaults are set in
                        // RouteProtoBufHandler.
                        route.setStartPlace(this.mStartPlace);
                        route.setTargetPlace(this.mStopPlace);
                        result.add(route);
                    }
                }
            }
        } finally {
            // The stream is closed after parsing even when no route was built or parsing threw.
            // The empty-result exception is thrown only after that.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    throw new SydeDexException("IO 操作异常 - IOException");
                }
            }
        }
        // Thrown only after the stream is closed, and also when parsing returned false or built no
        // route.
        if (result.size() == 0) {
            throw new SydeDexException("无查询结果-000001");
        }
        return result;
    }

    /**
     * Returns service code 0; XmlRouteHandler returns 7.
     */
    protected int getServiceCode() {
        return 0;
    }
}
