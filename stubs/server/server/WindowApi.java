/*
 * Part of the stand-in server (see StandInServer): windows, moulds, glass and frame colour catalogues, page settings and the computed drawing data (SERVER-API.md 4.5, D37-D63).
 */
package server;

final class WindowApi {
    private final StandInServer server;
    private final Store store;

    WindowApi(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
    }
}
