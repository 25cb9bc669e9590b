package app.ui.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Downloader {

    // Returns the bytes at an http(s) address.
    public static byte[] download(String address) throws IOException {
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        }
    }

}
