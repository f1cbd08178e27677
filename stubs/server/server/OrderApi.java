/*
 * Part of the stand-in server (see StandInServer): customers, orders, order settings, extra charges (fittings) and settlement (SERVER-API.md 4.3, 4.4, D81-D92).
 */
package server;

final class OrderApi {
    private final StandInServer server;
    private final Store store;

    OrderApi(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
    }
}
