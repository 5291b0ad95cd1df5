package com.android.mimi.Waistcoat;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Runs a test as the Waistcoat program: its own manifest, its .ap_ and its package, from the
 * waistcoat_test_config.properties that the build writes beside MimiMake's test_config.properties.
 */
public class WaistcoatTestRunner extends RobolectricTestRunner {

    public WaistcoatTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        try (InputStream in = WaistcoatTestRunner.class.getResourceAsStream("/com/android/tools/waistcoat_test_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return properties;
    }
}
