/*
 * Sort keys date, name and size, in that ordinal order.
 */
package kp.client.constants;

public enum SortType {

	date, name, size
}
