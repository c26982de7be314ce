/*
 * Declares an empty final class that has no members and no behaviour.
 */
package com.dornemex.sdk;

public final class SdkConstants {
}
