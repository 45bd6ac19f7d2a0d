/*
 * Runs LiveFeedFacade against a LocalPushServer on the loopback. Config fills every LiveConfig
 * field and points its channel source at that server. Connecting is asynchronous, so each test
 * polls through await, and States counts the connect and disconnect callbacks. The tests cover the
 * hello map sent on connect, pause, resume and destroy, messages reaching listeners and typed
 * callbacks, the retry counter, the server-list lookup by tags, and the error from an unreachable
 * host.
 */
package app.live.feed.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kuaishou.livestream.message.nano.SCActionSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.live.core.data.model.ChannelSource;
import app.push.client.api.ConnectionStateListener;
import app.push.client.api.ErrorListener;
import app.push.client.api.MessageCallback;
import app.push.client.api.MessageListener;
import app.push.client.api.PushClient;
import app.push.client.api.model.PushMessage;
import app.push.server.LocalPushServer;

@RunWith(RobolectricTestRunner.class)
public class LiveFeedFacadeTest {

    /**
     * Fixed values let the tests check exact hello fields, such as the longitude taken from the
     * second entry of getLocation.
     */
    static class Config extends LiveConfig {
        /**
         * Tests edit its hosts in place before a facade is built from this config.
         */
        final ChannelSource source = new ChannelSource();

        Config() {
            context = RuntimeEnvironment.getApplication();
            channel = "ch"; enabled = true; locale = "zh_CN"; streamId = "s1"; appName = "app";
            clientVersion = "1.0"; deviceModel = "m"; networkType = "WIFI"; foreground = true;
            liveId = "l1"; roomId = "r1"; sourceType = 2; osVersion = "14"; entryType = 3; pageType = 4;
        }

        public boolean isDebugMode() { return true; }
        public String getSessionId() { return "sid"; }
        public String getBizType() { return "biz"; }
        public String getAppId() { return "appid"; }
        public double[] getLocation() { return new double[]{30.5, 120.25}; }
        public String getUserId() { return "12345"; }
        public ChannelSource getChannelSource() { return source; }
        public List<String> getTags() { return Arrays.asList("live", "room"); }
        public String getPageUrl() { return "page://live"; }
        public String getUserAgent() { return "ua"; }
        public String getDeviceId() { return "dev"; }
    }

    static class States implements ConnectionStateListener {
        /**
         * Plain counters; the tests wait for exact values, so an extra callback makes them time
         * out.
         */
        int connected, disconnected;
        public void onConnected() { connected++; }
        public void onDisconnected() { disconnected++; }
    }

    private LocalPushServer server;
    private Config config;
    private final States states = new States();

    @Before
    public void setUp() throws Exception {
        server = new LocalPushServer();
        config = new Config();
        // setUp puts the server's address into hosts, so facades connect here unless a test clears
        // or replaces it.
        config.source.hosts.add(server.address());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Polls up to 500 times, about five seconds with the 10 ms sleeps, running main-looper work
     * each round. It then asserts, so a timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns only after the first onConnected, when the server has recorded one hello.
     */
    private LiveFeedFacade connected() throws InterruptedException {
        LiveFeedFacade facade = new LiveFeedFacade(config);
        facade.addStateListener(states);
        facade.resume();
        await(() -> states.connected == 1);
        return facade;
    }

    @Test
    public void resumeConnectsWithTheConfigAndPauseAndDestroyStopIt() throws Exception {
        LiveFeedFacade facade = connected();
        Map<String, String> hello = server.hellos.get(0);
        // Twenty-seven fields are sent. The location is sent as text, and 120.25 is the second
        // value of getLocation.
        assertEquals(27, hello.size());
        assertEquals("12345", hello.get("userId"));
        assertEquals("120.25", hello.get("longitude"));
        assertEquals("r1", hello.get("roomId"));
        // A first connect that is not a retry reports retryCount 0.
        assertEquals("0", hello.get("retryCount"));

        facade.pause();
        // Pause must both notify the listener and drop the client on the server before resume is
        // tried.
        await(() -> states.disconnected == 1 && server.clients() == 0);
        facade.resume();
        await(() -> states.connected == 2 && server.clients() == 1);
        facade.destroy();
        await(() -> server.clients() == 0);
        // A resume after destroy must do nothing: after a wait there is no new hello and no
        // further state change.
        facade.resume();
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertTrue(facade.isDestroyed());
        assertEquals(2, server.hellos.size());
        assertEquals(1, states.disconnected);
    }

    @Test
    public void messagesReachListenersAndTheCallbackOfTheirType() throws Exception {
        LiveFeedFacade facade = connected();
        List<Integer> heard = new ArrayList<>();
        List<SCActionSignal> signals = new ArrayList<>();
        MessageCallback<SCActionSignal> callback = new MessageCallback<SCActionSignal>() {
            @Override
            public void onMessage(SCActionSignal message) {
                signals.add(message);
            }
        };
        // Records the type of each message, so the two sends give 7, then 8.
        facade.addMessageListener(message -> heard.add(message.getType()));
        // Listeners that leave on their first message don't stop the others hearing it.
        List<Integer> once = new ArrayList<>();
        // Each of the two listeners removes itself on its first message, type 7, so neither hears
        // 8.
        for (int i = 0; i < 2; i++) {
            facade.addMessageListener(new MessageListener() {
                @Override
                public void onMessage(PushMessage message) {
                    once.add(message.getType());
                    facade.removeMessageListener(this);
                }
            });
        }
        // Bound to type 7 and SCActionSignal, so the type-8 send does not reach it and signals
        // holds one message.
        facade.registerCallback(7, SCActionSignal.class, callback);
        server.send(7, new SCActionSignal());
        server.send(8, new SCActionSignal());
        await(() -> heard.size() == 2);
        assertEquals(Arrays.asList(7, 8), heard);
        assertEquals(Arrays.asList(7, 7), once);
        assertEquals(1, signals.size());
        assertEquals(-2, facade.manager.getRetryPolicy().getConnectionCount());

        // After unregistering, another type-7 message still reaches the plain listener but no
        // longer reaches the callback.
        facade.unregisterCallback(callback);
        server.send(7, new SCActionSignal());
        await(() -> heard.size() == 3);
        assertEquals(1, signals.size());
    }

    @Test
    public void reconnectStopsAfterNineCountedAttempts() throws Exception {
        LiveFeedFacade facade = connected();
        // Twelve calls are made, but the counter stops at 9, so the last three are not counted.
        for (int i = 0; i < 12; i++) {
            facade.reconnect();
        }
        assertEquals(9, facade.manager.getRetryPolicy().getConnectionCount());
        // Only one reconnect completes. The highest retryCount the server saw is 9, and the
        // counter reads 0 afterwards.
        await(() -> states.connected == 2);
        assertEquals(9, server.hellos.stream().mapToInt(h -> Integer.parseInt(h.get("retryCount"))).max().getAsInt());
        assertEquals(0, facade.manager.getRetryPolicy().getConnectionCount());
        facade.updateRetryState();
        // After updateRetryState the policy is expected to hold the server's RETRY_TIME.
        assertEquals(LocalPushServer.RETRY_TIME, facade.manager.getRetryPolicy().getRetryTime());
    }

    @Test
    public void withoutHostsTheServerListIsAskedByTags() throws Exception {
        // With no hosts, the client fetches its server list from the address in the SERVER_LIST
        // property and sends the config's tags joined by a comma.
        config.source.hosts.clear();
        System.setProperty(PushClient.SERVER_LIST, server.address());
        connected();
        // Cleared once the connection is up, so the property does not reach later tests.
        System.clearProperty(PushClient.SERVER_LIST);
        assertEquals(Arrays.asList("live,room"), server.tagQueries);
    }

    @Test
    public void queuedCallsRunOnceAndADeadHostReachesTheErrorListeners() throws Exception {
        LiveFeedFacade facade = new LiveFeedFacade(config);
        facade.addStateListener(states);
        // A pause and resume before any connection leave the facade unconnected. Only the second
        // resume connects, and the pending-task queue is empty afterwards.
        facade.pause();
        facade.resume();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(0, states.connected);
        facade.resume();
        await(() -> states.connected == 1);
        assertTrue(facade.manager.pendingTasks.isEmpty());

        List<Throwable> errors = new ArrayList<>();
        // Replaces the server with a loopback port that nothing listens on, so connecting fails,
        // the error reaches the listener, and the manager stays disconnected.
        config.source.hosts.set(0, "127.0.0.1:1");
        LiveFeedFacade dead = new LiveFeedFacade(config);
        dead.addErrorListener(new ErrorListener() {
            @Override
            public void onError(Throwable error) {
                errors.add(error);
            }
        });
        dead.resume();
        await(() -> errors.size() == 1);
        assertFalse(dead.manager.isConnected());
    }
}
