// Stand-in for a LaunchDarkly Android SDK type under the machine-made name com.google.gson.internal.e_2: only named as the parameter of Reporter2.registerAdapter, no member of it is used.
package com.google.gson.internal;

public interface e_2 {
}
