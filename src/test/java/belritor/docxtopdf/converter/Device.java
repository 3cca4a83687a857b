package belritor.docxtopdf.converter;

import anywheresoftware.b4a.keywords.Common;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;

import stubserver.ConversionServer;

/**
 * The README's start: main_2 under Robolectric, driven from standard input, one command a line:
 * screen | tap VIEW | pick PATH | cancel | menu ITEM | press BUTTON | back | allow | deny | stop-server
 */
@RunWith(App.Runner.class)
public class Device {
    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Device.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // A modal message box waits for the device's next commands, from the start on.
        Common.modalLoop = () -> command(App.current, readLine(in));
        App app = new App();
        System.out.println("ready");
        for (String line; (line = readLine(in)) != null; ) {
            command(app, line);
        }
    }

    private static String readLine(BufferedReader in) {
        try {
            return in.readLine();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private static void command(App app, String line) {
        if (line == null) {
            throw new IllegalStateException("input ended");
        }
        System.out.println("> " + line);
        String[] words = line.trim().split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        try {
            switch (words[0]) {
                case "screen" -> System.out.print(app.screen());
                case "tap" -> app.tap(arg);
                case "pick" -> app.pick(arg);
                case "cancel" -> app.pick(null);
                case "menu" -> app.menu(arg);
                case "press" -> app.press(arg);
                case "back" -> app.back();
                case "allow", "deny" -> app.permission(words[0].equals("allow"));
                case "stop-server" -> ConversionServer.stop();
                case "" -> { }
                default -> System.out.println("unknown command: " + words[0]);
            }
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        }
    }
}
