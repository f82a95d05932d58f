/*
 * Builds text made of '#'-prefixed tag lines, each ending in a newline: a bare name, "name:value",
 * or "name:" followed by comma-separated name=value attributes. For attribute lines, addTag hands
 * each Attribute this builder, and the attribute writes itself back through the add(name, value)
 * overloads. Those writes share currentAttributeCount with addTag, so attributes must be written
 * between the reset in addTag and its closing newline.
 */
package io.zensatix.m3u8.parser;

import java.util.List;
import java.util.Map;

class TextBuilder {

    private final StringBuilder stringBuilder;

    /**
     * Counts attributes already written on the current tag line so add(name, value) knows whether
     * a comma separator is needed.
     */
    private int currentAttributeCount = 0;

    TextBuilder() {
        this.stringBuilder = new StringBuilder();
    }

    /**
     * Appends into the caller's builder, so toString returns whatever that builder already held
     * plus everything added here.
     */
    TextBuilder(StringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
    }

    <V, T extends Attribute<V, ?>> void addTag(String name, List<V> values, Map<String, T> attributes) {
        // Writes one full tag line per element, all with the same name and attributes; an empty
        // list writes nothing.
        values.forEach(mapEntry -> {
            addTag(name, mapEntry, attributes);
        });
    }

    <V, T extends Attribute<V, ?>> TextBuilder addTag(String name, V mapEntry, Map<String, T> attributes) {
        stringBuilder.append('#')
                .append(name)
                .append(':');
        // Reset so the first attribute of this line gets no leading comma; attributes A=1 and B=2
        // give "#NAME:A=1,B=2\n".
        currentAttributeCount = 0;
        attributes.values()
                .forEach(attribute -> attribute.write(mapEntry, this));

        stringBuilder.append('\n');
        return this;
    }

    public TextBuilder add(String value) {
        stringBuilder.append(value);
        return this;
    }

    public TextBuilder add(char value) {
        stringBuilder.append(value);
        return this;
    }

    public TextBuilder add(double value) {
        stringBuilder.append(value);
        return this;
    }

    void addTag(String name) {
        stringBuilder.append('#')
                .append(name)
                .append('\n');
    }

    void addTag(String name, int value) {
        stringBuilder.append('#')
                .append(name)
                .append(":")
                .append(value)
                .append('\n');
    }

    void addTag(String name, long value) {
        stringBuilder.append('#')
                .append(name)
                .append(":")
                .append(value)
                .append('\n');
    }

    void addTag(String name, String value) {
        stringBuilder.append('#')
                .append(name)
                .append(":")
                .append(value)
                .append('\n');
    }

    public void add(String attrName, Enum<?> attrValue) {
        add(attrName, attrValue.toString());
    }

    public void add(String attrName, boolean value) {
        // Booleans are written as YES or NO rather than true or false.
        add(attrName, value ? "YES" : "NO");
    }

    public void add(String attrName, double value) {
        add(attrName, Double.toString(value));
    }

    public void addQuoted(String attrName, String attrValue) {
        // Quotes are added around the value as given, so addQuoted("URI", "x") appends URI="x".
        add(attrName, "\"" + attrValue + "\"");
    }

    public void add(String name, String value) {
        // A comma is written only after the first attribute of the line.
        if (currentAttributeCount > 0) {
            stringBuilder.append(",");
        }
        stringBuilder.append(name)
                .append("=")
                .append(value);
        currentAttributeCount++;
    }

    @Override
    public String toString() {
        return stringBuilder.toString();
    }
}
