/*
 * Part of the stand-in server (see StandInServer): the shop server (SERVER-API.md section 5, S1-S22), the logistics senders (D93-D97) and file upload (section 3, U1-U4).
 */
package server;

final class ShopApi {
    private final StandInServer server;
    private final Store store;

    ShopApi(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
    }
}
