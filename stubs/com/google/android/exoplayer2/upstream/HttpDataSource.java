// Stand-in for ExoPlayer 2.9's HttpDataSource: nothing is read; only its Factory, BaseFactory and
// RequestProperties are used.
package com.google.android.exoplayer2.upstream;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource extends DataSource {

    // HttpDataSource.Factory
    interface Factory extends DataSource.Factory {
        RequestProperties getDefaultRequestProperties();
    }

    // HttpDataSource.BaseFactory: keeps the default request properties.
    abstract class BaseFactory implements Factory {
        private final RequestProperties defaultRequestProperties = new RequestProperties();

        /**
         * This is the only method; ExoPlayer's BaseFactory also creates the data sources.
         */
        @Override
        public final RequestProperties getDefaultRequestProperties() {
            return defaultRequestProperties;
        }
    }

    // HttpDataSource.RequestProperties: the request properties, and a read-only copy of them
    // that is dropped whenever they change.
    final class RequestProperties {
        /**
         * ExoPlayer's class also has remove, clear and clearAndSet; only set and getSnapshot exist
         * here.
         */
        private final Map<String, String> requestProperties = new HashMap<>();
        private Map<String, String> requestPropertiesSnapshot;

        public synchronized void set(String name, String value) {
            requestPropertiesSnapshot = null;
            requestProperties.put(name, value);
        }

        public synchronized Map<String, String> getSnapshot() {
            if (requestPropertiesSnapshot == null) {
                requestPropertiesSnapshot = Collections.unmodifiableMap(new HashMap<>(requestProperties));
            }
            return requestPropertiesSnapshot;
        }
    }
}
