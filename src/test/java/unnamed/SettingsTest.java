package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.turboflix.tv.MainActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private HttpServer stub;
    private DatagramSocket dns;
    private MainActivity activity;
    /**
     * Seeded session state shared with the activity; tests read its settings and prefs to see what
     * a dialog stored.
     */
    private AccountState repository;

    @Before
    public void openSettings() throws Exception {
        stub = TestSession.startStub();
        // Port 0 lets the system pick a free port, which is read back below through
        // getLocalPort().
        dns = stubs.StubDns.start(0, Path.of("stubs/data"));
        activity = TestSession.launch();
        repository = TestSession.seed(stub);
        repository.settings.put("dns_server", "127.0.0.1:" + dns.getLocalPort());
        // Dispatches action 4; afterwards currentScreen is "settings", as the quality test asserts
        // first.
        new MainActivityDispatcher(activity, 4).run();
    }

    @After
    public void stopStandIns() {
        stub.stop(0);
        dns.close();
    }

    @Test
    public void qualityChoiceIsStoredWhereThePlayerReadsIt() {
        assertEquals("settings", activity.currentScreen);
        press("settings-quality");
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is stored yet, so the dialog checks the first entry.
        assertEquals(0, choice.getListView().getCheckedItemPosition());
        shadowOf(choice).clickOnItem(2);
        // The clicked position is stored unchanged as the int under video_quality.
        assertEquals(2, repository.prefs.getInt("video_quality", 0));
        assertEquals("Qualidade padrão: 720p", ((TextView) view("settings-quality")).getText().toString());
        press("settings-quality");
        // Reopening reads the stored index back, so position 2 is checked.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void automaticQualitySetsNoMaximumVideoSize() throws Exception {
        // Action 10 must bring item-101 into the layout; waitFor polls until that row exists.
        new MainActivityDispatcher(activity, 10).run();
        TestSession.waitFor(() -> view("item-101") != null);
        press("item-101");
        press("live-play");
        TestSession.waitFor(() -> activity.videoPlayer != null && activity.videoPlayer.player != null);
        // Integer.MAX_VALUE is the track-selection default, meaning no height cap.
        assertEquals(Integer.MAX_VALUE, activity.videoPlayer.player.getTrackSelectionParameters().maxVideoHeight);
        activity.videoPlayer.release();
    }

    @Test
    public void typedWeatherCityShowsOnHome() throws Exception {
        type("settings-weather", "Rio de Janeiro", DialogInterface.BUTTON_POSITIVE);
        TestSession.waitFor(() -> "Rio de Janeiro".equals(repository.settings.optString("weather_city")));
        // prepare() runs before showHome so home is built from the stored city; the weather text
        // for it must start with 28°C.
        repository.prepare();
        activity.showHome();
        TestSession.waitFor(() -> activity.homeScreen.weatherView.getText().toString().startsWith("28°C"));
    }

    @Test
    public void panelAddressTypedInTheDialogIsStoredUnderTheSettingsKey() throws Exception {
        // The typed address has a leading and a trailing space; the three assertions below expect
        // it stored and shown trimmed.
        type("settings-panel", " http://127.0.0.1:9/painel ", DialogInterface.BUTTON_POSITIVE);
        TestSession.waitFor(() -> "Endereço do painel salvo.".equals(((TextView) view("settings-status")).getText().toString()));
        // The same value must appear under repository.settingsKey in memory and as panel_url in
        // the settings JSON saved in prefs.
        assertEquals("http://127.0.0.1:9/painel", repository.settings.getString(repository.settingsKey));
        assertEquals("http://127.0.0.1:9/painel", new JSONObject(repository.prefs.getString("settings", "{}")).getString("panel_url"));
        assertEquals("http://127.0.0.1:9/painel", ((TextView) view("settings-panel")).getText().toString());
    }

    @Test
    public void cancelledTextDialogKeepsTheSetting() throws Exception {
        AlertDialog input = type("settings-weather", "Recife", DialogInterface.BUTTON_NEGATIVE);
        // The negative button only closes the dialog; optString yields "" for an absent key, so
        // nothing was stored.
        TestSession.waitFor(() -> !input.isShowing());
        assertEquals("", repository.settings.optString("weather_city"));
    }

    @Test
    public void pinEntryKeepsTheHashAndClosesTheKeypad() throws Exception {
        press("settings-pin");
        Dialog keypad = ShadowDialog.getLatestDialog();
        // The keypad's layout is found by its pin-dialog tag inside the dialog's content view.
        View body = keypad.findViewById(android.R.id.content).findViewWithTag("pin-dialog");
        for (String digit : new String[] {"1", "9", "8", "4"}) {
            button(body, digit).performClick();
        }
        // Right after the fourth digit the activity is busy; once the keypad has closed, busy must
        // be cleared again.
        assertTrue(activity.busy);
        TestSession.waitFor(() -> !keypad.isShowing());
        assertFalse(activity.busy);
        // Only the hash of 1984 is kept under pin_hash, compared with CodeEntryFlow.hash.
        assertEquals(CodeEntryFlow.hash("1984"), repository.prefs.getString("pin_hash", ""));
        assertEquals("PIN parental: definido", ((TextView) view("settings-pin")).getText().toString());
    }

    @Test
    public void leavingTheAccountAsksFirstThenForgetsTheSession() {
        press("settings-logout");
        Dialog confirm = ShadowDialog.getLatestDialog();
        button(confirm.findViewById(android.R.id.content), "Sair").performClick();
        assertFalse(confirm.isShowing());
        assertEquals("login", activity.currentScreen);
        assertFalse(repository.loggedIn);
        // contains rather than a value check: the credentials entry must be gone from prefs, not
        // emptied.
        assertFalse(repository.prefs.contains("credentials"));
    }

    @Test
    public void tunnelDialogOpensWithNoDnsServerSet() {
        // With dns_server removed, the dialog must still open, show the empty-server text and
        // offer Desligar.
        repository.settings.remove("dns_server");
        press("settings-tunnel");
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(TestSession.texts(dialog).contains("Nenhum servidor DNS definido"));
        assertNotNull(button(dialog, "Desligar"));
    }

    @Test
    @Config(shadows = {TunDevice.class, DeviceOs.class})
    public void consentResultStartsTheTunnelWhichAnswersThroughTheStandIn() throws Exception {
        press("settings-tunnel");
        // Choosing the 8-hour period asks for VPN consent through an activity started for result.
        button(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "8 horas").performClick();
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4318, consent.requestCode);
        // Delivering RESULT_OK for that request starts DnsTunnel, carrying the chosen hours as the
        // period extra.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DnsTunnel.class.getName(), started.getComponent().getClassName());
        assertEquals(8, started.getIntExtra("period", 0));
        // A notice dialog follows and closes by itself within five seconds of main-looper time.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(notice.isShowing());

        byte[] query = queryPacket("painel.exemplo.com.br");
        // Answered through the started intent, so the service runs with period 8 and the
        // dns_server set in setup.
        byte[] reply = answer(started, query);
        ByteBuffer ip = ByteBuffer.wrap(reply);
        // 0x45 is IPv4 with a 20-byte header. The total length at offset 2 must equal the reply
        // size, and byte 9 must be 17, UDP.
        assertEquals(0x45, reply[0]);
        assertEquals(reply.length, ip.getShort(2) & 0xFFFF);
        assertEquals(17, reply[9]);
        // IPv4 header checksum: the ten 16-bit header words, checksum included, summed with one
        // end-around carry fold must give 0xFFFF.
        int sum = 0;
        for (int i = 0; i < 20; i += 2) {
            sum += ip.getShort(i) & 0xFFFF;
        }
        assertEquals(0xFFFF, (sum & 0xFFFF) + (sum >>> 16));
        assertArrayEquals(Arrays.copyOfRange(query, 16, 20), Arrays.copyOfRange(reply, 12, 16));
        assertArrayEquals(Arrays.copyOfRange(query, 12, 16), Arrays.copyOfRange(reply, 16, 20));
        // UDP ports are swapped too; 40000 needs the 0xFFFF mask because it reads negative as a
        // short. Offset 24 holds the UDP length, which is the reply minus its 20-byte IP header.
        assertEquals(53, ip.getShort(20));
        assertEquals(40000, ip.getShort(22) & 0xFFFF);
        assertEquals(reply.length - 20, ip.getShort(24));
        // The DNS header starts at 28: the query's id, flags 0x8180 (a response with recursion
        // desired and available, no error) and, at 34, one answer.
        assertEquals(0x1234, ip.getShort(28));
        assertEquals((short) 0x8180, ip.getShort(30));
        assertEquals(1, ip.getShort(34));
        // The last four bytes are the A record's address as served for this name.
        assertArrayEquals(new byte[] {10, 20, 30, 40}, Arrays.copyOfRange(reply, reply.length - 4, reply.length));
    }

    @Test
    @Config(shadows = {TunDevice.class, DeviceOs.class})
    public void aQueryGetsServfailWhileTheDnsServerIsDown() throws Exception {
        dns.close();
        // Starts the service directly with period 1, without the dialog or consent.
        byte[] reply = answer(new Intent(activity, DnsTunnel.class).putExtra("period", 1), queryPacket("painel.exemplo.com.br"));
        // The DNS message begins after the 20-byte IP and 8-byte UDP headers.
        ByteBuffer dnsReply = ByteBuffer.wrap(reply, 28, reply.length - 28).slice();
        // 40 = 20 + 8 + a bare 12-byte DNS header, so the question is not echoed.
        assertEquals(40, reply.length);
        assertEquals(0x1234, dnsReply.getShort(0));
        // 0x8182 is a response with rcode 2, SERVFAIL; the OR of the four section counts must be
        // zero.
        assertEquals((short) 0x8182, dnsReply.getShort(2));
        assertEquals(0, dnsReply.getShort(4) | dnsReply.getShort(6) | dnsReply.getShort(8) | dnsReply.getShort(10));
    }

    /** Starts the tunnel on a device that reads the query packet, and returns what it writes back. */
    private byte[] answer(Intent start, byte[] query) throws Exception {
        // The temp file plays the tun interface: the service reads the query from its start, and
        // the reply is taken as everything after the query's length.
        File tun = File.createTempFile("tun", ".bin");
        tun.deleteOnExit();
        Files.write(tun.toPath(), query);
        // The field is static and read by the shadowed establish(), so it must be set before the
        // service is built.
        TunDevice.device = ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
        DnsTunnel service = Robolectric.buildService(DnsTunnel.class, start).create().startCommand(0, 1).get();
        // A non-null tunnel shows that establish() handed over the device.
        assertNotNull(service.tunnel);
        // Polls until the file grows past the query, meaning a reply has been written.
        TestSession.waitFor(() -> tun.length() > query.length);
        // Destroyed once the reply is there; the file is then read whole and the query prefix
        // dropped.
        service.onDestroy();
        byte[] written = Files.readAllBytes(tun.toPath());
        return Arrays.copyOfRange(written, query.length, written.length);
    }

    /** An IPv4/UDP packet from 10.111.0.2:40000 to the tunnel's DNS address, asking for name's A record. */
    private static byte[] queryPacket(String name) {
        // 512 bytes leaves room for the name; the packet is cut to its real length at the end.
        ByteBuffer p = ByteBuffer.allocate(512);
        p.put(new byte[] {0x45, 0, 0, 0, 0, 0, 0, 0, 64, 17, 0, 0, 10, 111, 0, 2, 10, 111, 0, 1});
        // UDP header: port 40000 to 53, then length and checksum as 0; the length is patched
        // below.
        p.putShort((short) 40000).putShort((short) 53).putInt(0);
        // DNS header: id 0x1234, flags 0x0100 (recursion desired), one question, then zero answer,
        // authority and additional counts.
        p.putShort((short) 0x1234).putShort((short) 0x0100).putShort((short) 1).putShort((short) 0).putInt(0);
        // Each dot-separated label is a length byte followed by its bytes; painel.exemplo.com.br
        // gives 4 length bytes plus 6+7+3+2 name bytes.
        for (String label : name.split("\\.")) {
            p.put((byte) label.length()).put(label.getBytes());
        }
        // A zero byte ends the name; then type 1 (A) and class 1 (IN).
        p.put((byte) 0).putShort((short) 1).putShort((short) 1);
        // Absolute puts patch the lengths without moving position. For painel.exemplo.com.br the
        // packet is 20+8+12+23+4 = 67 bytes, so the total length is 67 and the UDP length 47.
        p.putShort(2, (short) p.position()).putShort(24, (short) (p.position() - 20));
        return Arrays.copyOf(p.array(), p.position());
    }

    /** Opens a text row's dialog, types the text and presses the dialog's button. */
    private AlertDialog type(String tag, String text, int button) {
        press(tag);
        // The input is found by its text-input tag; returning the dialog lets a caller wait for it
        // to close.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(android.R.id.content).findViewWithTag("text-input")).setText(text);
        // getButton takes a DialogInterface.BUTTON_* constant, so the same helper saves or
        // cancels.
        input.getButton(button).performClick();
        return input;
    }

    private void press(String tag) {
        view(tag).performClick();
    }

    private View view(String tag) {
        // Returns null when no view has the tag, which the waitFor conditions rely on.
        return activity.rootLayout.findViewWithTag(tag);
    }

    private static Button button(View root, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text containing the label, ignoring case, so the loop
        // keeps only a Button whose text is exactly the label.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
                return (Button) view;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** The device side of the tunnel (not in Robolectric): the tun interface is a file of packets. */
    @Implements(VpnService.Builder.class)
    public static class TunDevice {
        /**
         * Set by answer() before each service start and returned by establish().
         */
        static ParcelFileDescriptor device;
        /**
         * The real builder, returned by the ignored calls below so chaining keeps working.
         */
        @RealObject
        VpnService.Builder builder;

        /**
         * Address, route and DNS-server calls are accepted and ignored; only establish() matters.
         */
        @Implementation
        protected VpnService.Builder addAddress(String address, int prefixLength) {
            return builder;
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefixLength) {
            return builder;
        }

        @Implementation
        protected VpnService.Builder addDnsServer(String address) {
            return builder;
        }

        @Implementation
        protected ParcelFileDescriptor establish() {
            return device;
        }
    }

    /** The device's write(2), which Robolectric leaves out. */
    @Implements(Os.class)
    public static class DeviceOs {
        @Implementation
        protected static int write(FileDescriptor fd, byte[] bytes, int offset, int count) throws IOException {
            // The stream is left unclosed because closing a FileOutputStream closes its
            // descriptor. The whole count is reported as written.
            new FileOutputStream(fd).write(bytes, offset, count);
            return count;
        }
    }
}
