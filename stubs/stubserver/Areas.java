package stubserver;

/**
 * Stand-in server (not the app's code): the list of areas whose routes the replacement server
 * serves. Each area keeps its routes in its own file here (XxxArea.register(server)), added with
 * one line below.
 */
final class Areas {
    static void registerAll(StubServer server) {
        ConfigArea.register(server);
        ChannelArea.register(server);
        StartArea.register(server);
        DetailArea.register(server);
        DownloadArea.register(server);
        AccountArea.register(server);
        SearchArea.register(server);
        SettingsArea.register(server);
        CinemaArea.register(server);
        PlayerArea.register(server);
        NearbyArea.register(server);
    }
}
