package org.dalbevan.prwrn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;

    /** the stand-in: a static file server over stubs/ at the app's radars_url */
    @Before
    public void serveStubs() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 8000), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = Files.readAllBytes(Paths.get("stubs", exchange.getRequestURI().getPath()));
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void loadsRadarsSelectsThemAndOpensAbout() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.enabledRadars == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity shadow = shadowOf(activity);
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Select Radar", menu.getItem(0).getTitle());
        assertEquals("About", menu.getItem(1).getTitle());

        activity.onOptionsItemSelected(menu.getItem(0)); // Select Radar
        Intent select = shadow.getNextStartedActivityForResult().intent;
        assertEquals(RadarList.class.getName(), select.getComponent().getClassName());
        assertArrayEquals(new boolean[7], select.getBooleanArrayExtra("enabled_radars"));
        RadarList list = Robolectric.buildActivity(RadarList.class, select).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.radarListView);
        shadowOf(listView).populateItems();
        ((CheckBox) listView.getChildAt(3).findViewById(R.id.selectedChk)).performClick(); // Cabo Rojo
        ((CheckBox) listView.getChildAt(9).findViewById(R.id.selectedChk)).performClick(); // Tropinet Humacao
        list.onBackPressed();
        shadow.receiveResult(select, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("Cabo Rojo No Recent Data\nTropinet Humacao No Recent Data\n",
                ((TextView) activity.findViewById(R.id.radarsTV)).getText().toString());

        activity.onOptionsItemSelected(menu.getItem(1)); // About
        assertEquals(AboutPage.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void staysOpenWithoutTheNetwork() throws Exception {
        server.stop(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("radar loader").isEmpty(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);

        activity.onOptionsItemSelected(menu.getItem(0)); // Select Radar
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.onOptionsItemSelected(menu.getItem(1)); // About
        assertEquals(AboutPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
