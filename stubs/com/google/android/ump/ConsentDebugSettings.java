// Stand-in for the User Messaging Platform consent SDK (not served here): debug options for a consent request (none are used).
package com.google.android.ump;

public final class ConsentDebugSettings {
}
