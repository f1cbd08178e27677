/*
 * Part of the stand-in server (see StandInServer): factories, series, profiles and fitting settings (SERVER-API.md D64-D80).
 */
package server;

final class SeriesApi {
    private final StandInServer server;
    private final Store store;

    SeriesApi(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
    }
}
