// Stand-in for achartengine's zoom listener (org.achartengine.tools.ZoomListener).
package org.achartengine.tools;

public interface ZoomListener {
}
