/*
 * Loads one classpath properties resource in the constructor and serves all lookups from that
 * table; if the resource is missing or unreadable, the table stays empty and the error flag is
 * set.
 */
package com.tortanix.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class LoadProps {
    private Properties properties = new Properties();
    private boolean error = false;

    public static void main(String[] args) {
        LoadProps props = new LoadProps("acabados");
        System.out.println("value: " + props.getString("tortanix.acabado.1001"));
    }

    public LoadProps(String file) {
        // Callers pass only the base name, so "acabados" resolves to acabados.properties at the
        // classpath root.
        file += ".properties";
        try (InputStream stream = LoadProps.class.getClassLoader().getResourceAsStream(file)) {
            // a missing resource comes back as null rather than an exception
            if (stream == null) {
                throw new IOException(file);
            }
            properties.load(stream);
            error = false;
        } catch (java.io.IOException e) {
            error = true;
            System.out.println("Tortanix LoadProp: " + file + " not found");
        }
    }

    public String getString(String key) {
        return properties.getProperty(key, "");
    }

    public int getInt(String key) {
        // A missing key yields 0, but a present non-numeric value throws NumberFormatException.
        return Integer.parseInt(properties.getProperty(key, "0"));
    }

    public boolean getError() {
        return error;
    }
}
