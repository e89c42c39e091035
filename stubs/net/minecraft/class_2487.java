// Stand-in for Minecraft's compound tag (the host): named string and int entries.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    final Map<String, Object> entries = new LinkedHashMap<>();
}
