// Stand-in for the fly.fish sign-in and billing SDK, which no registry serves: reads the
// publisher id, the first line of the app's private file AsdkPublisher.txt ("" if there is none).
package fly.fish.tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import fly.fish.asdk.MyApplication;

public class FilesTool {

    public static String getPublisherStringContent() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                MyApplication.context.openFileInput("AsdkPublisher.txt")))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
