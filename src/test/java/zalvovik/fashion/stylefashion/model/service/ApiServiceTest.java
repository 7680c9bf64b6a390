/*
 * Checks that the Retrofit services decode the local ApiServer's answers: GIF lists with filtering
 * and paging, a board's pins paged by cursor, and one pin fetched by its own URL. Each test gets
 * its own server and fresh clients.
 */
package zalvovik.fashion.stylefashion.model.service;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import apiserver.ApiServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import zalvovik.fashion.stylefashion.model.giphyapi.Data;
import zalvovik.fashion.stylefashion.model.giphyapi.Pins;
import zalvovik.fashion.stylefashion.model.giphyapi.response.PinsResponse;

public class ApiServiceTest {
    private HttpServer server;
    private String host;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so the port actually taken is read back into
        // host.
        server = ApiServer.start(0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Retrofit refuses a base URL that does not end in a slash, and every path passed here ends in
     * one.
     */
    private <T> T service(String path, Class<T> type) {
        return new Retrofit.Builder().baseUrl(host + path)
                .addConverterFactory(GsonConverterFactory.create()).build().create(type);
    }

    private static List<String> ids(List<Data> gifs) {
        return gifs.stream().map(Data::getId).collect(toList());
    }

    @Test
    public void trendingKeepsPgAndMilderAndPages() throws Exception {
        GiphyAPIService giphy = service("/v1/gifs/", GiphyAPIService.class);
        List<Data> trending = giphy.getTrending("key").execute().body().getData();
        assertEquals(List.of("g1", "g2"), ids(trending));
        assertNotNull(trending.get(1).getImages().getLooping().getMp4());
        // Both paging values are 1, so the server's page keeps only index 1 of [g1, g2], which is
        // g2.
        assertEquals(List.of("g2"), ids(giphy.getTrending("key", 1, 1).execute().body().getData()));
    }

    @Test
    public void searchKeepsItemsMatchingEveryWordUpToR() throws Exception {
        GiphyAPIService giphy = service("/v1/gifs/", GiphyAPIService.class);
        // g4 is the only one of the three dress items whose text also holds night.
        assertEquals(List.of("g1", "g3", "g4"), ids(giphy.searchRequest("dress", "key").execute().body().getData()));
        assertEquals(List.of("g4"), ids(giphy.searchRequest("dress night", "key", 5, 0).execute().body().getData()));
    }

    @Test
    public void boardPinsPageThroughWithTheCursor() throws Exception {
        PinteresetAPIService board = service("/v1/boards/fashion/pins/", PinteresetAPIService.class);
        PinsResponse first = board.getPins("token", 2, null).execute().body();
        assertEquals(2, first.getData().size());
        // The first page's cursor is offset 2. From there, 2 + 2 reaches the end of the board, so
        // the server sends a null cursor.
        PinsResponse last = board.getPins("token", 2, first.getPage().getCursor()).execute().body();
        assertNull(last.getPage().getCursor());
        Pins pin = last.getData().get(0);
        assertEquals("1003", pin.getId());
        // The server writes the request's Host header in place of {host}, so image URLs point back
        // at this server.
        assertEquals(host + "/images/green.png", pin.getImage().getOriginal().getUrl());
    }

    @Test
    public void onePinComesFromItsUrl() throws Exception {
        Pins pin = service("/v1/pins/1002/", PinteresetFavouriteAPIService.class).getPins("token").execute().body().getData();
        assertEquals(host + "/images/blue.png", pin.getImage().getOriginal().getUrl());
        // An unknown id leaves the server's answer empty, which it sends as a 404.
        assertFalse(service("/v1/pins/9999/", PinteresetFavouriteAPIService.class).getPins("token").execute().isSuccessful());
    }
}
