// Stand-in for Minecraft's item stack (the host): an item id and a count, to and from a compound tag.
package net.minecraft;

import java.util.Optional;

public record class_1799(String id, int count) {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);

    public boolean method_7960() {
        return count <= 0 || id.equals(field_8037.id);
    }

    public class_2487 method_57358(class_5455 registries) {
        class_2487 tag = new class_2487();
        tag.entries.put("id", id);
        tag.entries.put("count", count);
        return tag;
    }

    public static Optional<class_1799> method_57360(class_5455 registries, class_2487 tag) {
        if (tag.entries.get("id") instanceof String id && tag.entries.get("count") instanceof Integer count) {
            return Optional.of(new class_1799(id, count));
        }
        return Optional.empty();
    }
}
