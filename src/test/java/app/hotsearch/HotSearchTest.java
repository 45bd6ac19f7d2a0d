/*
 * Checks the hot-search service against a local HotSearchServer. The server's address reaches
 * ApiClient through a system property, which each test sets after it starts the server. The
 * keywords the server serves come back in order, malformed JSON reaches the subscriber as a
 * JsonSyntaxException, and a stopped server reaches it as an IOException. tearDown clears the
 * property and stops any server that is still held.
 */
package app.hotsearch;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonSyntaxException;
import com.network.core.http.client.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

import hotsearch.server.HotSearchServer;

@RunWith(RobolectricTestRunner.class)
public class HotSearchTest {

    private HotSearchServer server;

    @After
    public void tearDown() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        // The second test stops its server itself and nulls the field, so tearDown does not stop
        // it a second time.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void hotListGivesTheServersWords() throws Exception {
        server = new HotSearchServer("天气预报", "wifi 密码");
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url());
        ApiResponse<HotWordList> response = HotSearchApi.INSTANCE.getService().getHotList().blockingFirst();
        assertEquals(Arrays.asList("天气预报", "wifi 密码"),
                response.getResult().getTopWords().stream().map(HotWord::getKeyword).collect(Collectors.toList()));
    }

    @Test
    public void badJsonAndADownServerReachTheSubscriberAsErrors() throws Exception {
        server = new HotSearchServer("x");
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url());
        // The body breaks off inside an array, so the request succeeds and only the parsing fails.
        server.body = "{\"result\": [";
        HotSearchApi.INSTANCE.getService().getHotList().test().await().assertError(JsonSyntaxException.class);

        server.stop();
        server = null;
        // No server is listening any more, so this time the failure comes from the connection
        // instead of the parser.
        HotSearchApi.INSTANCE.getService().getHotList().test().await().assertError(IOException.class);
    }
}
