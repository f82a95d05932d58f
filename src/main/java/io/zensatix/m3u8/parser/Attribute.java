package io.zensatix.m3u8.parser;

/**
 * One attribute of an M3U8 tag, read from the tag's value V. The second type parameter is not
 * used when writing.
 */
interface Attribute<V, B> {
    /**
     * Writes this attribute of the value through the builder's add methods (NAME=value).
     */
    void write(V value, TextBuilder textBuilder);
}
