// Stand-in for the User Messaging Platform SDK (not served here): debug settings carry nothing.
package com.google.android.ump;

public class ConsentDebugSettings {
}
