// Stand-in for achartengine's pan listener (org.achartengine.tools.PanListener).
package org.achartengine.tools;

public interface PanListener {
}
