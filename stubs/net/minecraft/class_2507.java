// Stand-in for Minecraft's NBT reader and writer (the host): a compound tag of string and int entries as bytes.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;

public class class_2507 {
    private static final int END = 0, INT = 3, STRING = 8, COMPOUND = 10;

    public static void method_55324(class_2487 tag, DataOutput out) throws IOException {
        out.writeByte(COMPOUND);
        out.writeUTF("");
        for (Map.Entry<String, Object> entry : tag.entries.entrySet()) {
            // Only int and string entries are written in this stub; Minecraft's NBT writer handles
            // every tag type, including nested compounds and lists.
            boolean isInt = entry.getValue() instanceof Integer;
            out.writeByte(isInt ? INT : STRING);
            out.writeUTF(entry.getKey());
            if (isInt) {
                out.writeInt((Integer) entry.getValue());
            } else {
                out.writeUTF((String) entry.getValue());
            }
        }
        out.writeByte(END);
    }

    public static class_2487 method_10627(DataInput in) throws IOException {
        if (in.readByte() != COMPOUND) {
            throw new IOException("Root tag must be a compound tag");
        }
        in.readUTF();
        class_2487 tag = new class_2487();
        for (int type = in.readByte(); type != END; type = in.readByte()) {
            String key = in.readUTF();
            tag.entries.put(key, type == INT ? (Object) in.readInt() : in.readUTF());
        }
        return tag;
    }
}
