package app.common;

/**
 * 没有任何表意的接口，仅起到标的作用
 */
public interface Marker {
}
