package gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.TreeSet;

/**
 * The resources of the game: the dictionary and the texts
 */
public final class ResMgr {

    private static final Properties TEXTS = getProperties("texts.properties");

    /**
     * The words of the named resource, one a line, in upper case
     */
    public static TreeSet getDico(String name) throws IOException {
        TreeSet words = new TreeSet();
        BufferedReader in = new BufferedReader(new InputStreamReader(
            ResMgr.class.getResourceAsStream(name), "US-ASCII"));
        try {
            for (String word = in.readLine(); word != null; word = in.readLine()) {
                if (word.length() > 0) {
                    words.add(word);
                }
            }
        } finally {
            in.close();
        }
        return words;
    }

    /**
     * The properties of the named resource, for the texts and the skin
     */
    static Properties getProperties(String name) {
        Properties properties = new Properties();
        try {
            InputStream in = ResMgr.class.getResourceAsStream(name);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Errors.reportError(e);
        }
        return properties;
    }

    public static URL getRegisterURL() throws MalformedURLException {
        return new URL(Security.getHomepage() + "register.html");
    }

    public static String translate(String key) {
        return TEXTS.getProperty(key);
    }
}
