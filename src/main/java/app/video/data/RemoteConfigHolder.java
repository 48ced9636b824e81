/*
 * Sets up Firebase Remote Config and publishes force-update info through a BehaviorRelay. The
 * constructor applies default settings, loads defaults from the remote_config_defaults XML
 * resource into a map and hands them to Remote Config. It then publishes a ForceUpdateData from
 * min_version, latest_version and min_version_message at once, so subscribers have a value before
 * any fetch. Finally it starts a fetch whose completion FetchCompleteListener handles, publishing
 * again to the same relay. All of this runs in the constructor, so each new instance repeats it.
 */
package app.video.data;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jakewharton.rxrelay2.BehaviorRelay;

import com.obviza.fastplayback.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.model.video.update.ForceUpdateData;

public final class RemoteConfigHolder {

    public final FirebaseRemoteConfig remoteConfig;
    /**
     * Holds only the latest ForceUpdateData and replays it to each new subscriber; a relay never
     * completes or errors.
     */
    public final BehaviorRelay<ForceUpdateData> forceUpdateRelay;

    public RemoteConfigHolder() {
        // Get Remote Config instance.
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebaseRemoteConfig, "FirebaseRemoteConfig.getInstance()");
        remoteConfig = firebaseRemoteConfig;

        // relay holding the latest update info
        BehaviorRelay<ForceUpdateData> relay = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "BehaviorRelay.create()");
        forceUpdateRelay = relay;

        // Apply default settings
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = builder.build();
        Intrinsics.checkNotNullExpressionValue(firebaseRemoteConfigSettings, "FirebaseRemoteConfigSettings.Builder().build()");

        // Settings from an empty builder keep the library defaults; the call is asynchronous and
        // its result is not awaited.
        remoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);

        // use default props provided by xml or as empty hash:
        Context context = FirebaseApp.getInstance().getApplicationContext();
        // Stays empty when the resources are missing, and keeps only the pairs read so far when
        // parsing fails; either way it is still passed on as defaults.
        HashMap defaultsAsMap = new HashMap<>();
        XmlResourceParser parser = null;
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                parser = resources.getXml(R.xml.remote_config_defaults);
                int eventType = parser.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;

                // Pull-parses entry elements holding key and value children: a START_TAG records
                // the tag name, TEXT stores the text as key or value, and the end of an entry
                // commits the pair.
                while(eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            // An entry missing either part is logged and dropped; key and value
                            // are reset after every entry so one entry's text never carries into
                            // the next. A later entry with the same key overwrites the earlier
                            // one.
                            if (key == null || value == null) {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }

                            if (key != null && value != null) {
                                defaultsAsMap.put(key, value);
                            }

                            key = null;
                            value = null;
                        }

                        // Clearing the tag on each end tag means text that follows a closing tag
                        // is skipped.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT) {
                        if (currentTag != null) {
                            byte tagKind = -1;
                            // The switch on the tag's hash, confirmed by equals, maps "key" to 0
                            // and "value" to 1; any other tag, including entry, stays -1 and is
                            // logged as unexpected.
                            switch(currentTag.hashCode()) {
                                case 106079:
                                    if (currentTag.equals("key")) {
                                        tagKind = 0;
                                    }
                                    break;
                                case 111972721:
                                    if (currentTag.equals("value")) {
                                        tagKind = 1;
                                    }
                            }

                            switch(tagKind) {
                                case 0:
                                    key = parser.getText();
                                    break;
                                case 1:
                                    value = parser.getText();
                                    break;
                                default:
                                    Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            }
                        }
                    }

                    // Advancing at the end of the loop means the first event, taken from
                    // getEventType, is handled too.
                    eventType = parser.next();
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // A parse error stops reading, but pairs stored so far stay in the map and are still
            // set as defaults.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        } finally {
            // Closes the parser whether parsing finished or failed.
            if (parser != null) {
                parser.close();
            }
        }

        try {
            // If the defaults can't be stored, an error is logged and no defaults are stored.
            remoteConfig.setDefaultsAsync(defaultsAsMap);
        } catch (RuntimeException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
        }

        // Reads the values in effect now, before the fetch below, so subscribers get a first value
        // without waiting for the network.
        long minVersion = remoteConfig.getLong("min_version");
        long latestVersion = remoteConfig.getLong("latest_version");
        String forceUpdateMessage = remoteConfig.getString("min_version_message");
        Intrinsics.checkNotNullExpressionValue(forceUpdateMessage, "firebaseRemoteConfig.get…ring(MIN_VERSION_MESSAGE)");
        ForceUpdateData forceUpdateData = new ForceUpdateData(forceUpdateMessage, minVersion, latestVersion);
        // After this first value, the fetch below treats cached values as fresh for 10,800
        // seconds, so calls inside that window reuse them instead of fetching again.
        forceUpdateRelay.accept(forceUpdateData);

        // fetch with a cache expiry of three hours
        long cacheExpirationSeconds = TimeUnit.HOURS.toSeconds(3L);

        // FetchCompleteListener runs when the fetch completes, whether or not it succeeded.
        remoteConfig
                .fetch(cacheExpirationSeconds)
                .addOnCompleteListener(new FetchCompleteListener<Void>(this));
    }
}
