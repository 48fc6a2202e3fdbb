/*
 * Reads text and JSON objects from input streams and deletes files or directory trees.
 * readJsonObject parses a whole stream as one object, while readJsonObjects splits a stream into
 * object blocks with readJsonBlocks and parses each block. Parse failures are printed and give
 * null or are skipped. The reading methods close the reader, and with it the stream, once reading
 * finishes.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class StreamJsonUtil {

    public static void deletePath(String path) {
        if (path != null)
            deleteRecursively(new File(path));
    }

    /**
     * Deletes children first, so a directory is empty when its own turn comes. Each entry is
     * renamed to its path plus the current millisecond count and the renamed path is deleted, so
     * if the rename fails the entry stays in place.
     */
    public static void deleteRecursively(File f) {
        if (!f.exists()) {
            return;
        }
        if (f.isDirectory()) {
            File[] arrayOfFile;
            int len = (arrayOfFile = f.listFiles()).length;
            for (int i = 0; i < len; i++) {
                deleteRecursively(arrayOfFile[i]);
            }
        }

        File to = new File(f.getAbsolutePath() + System.currentTimeMillis());
        f.renameTo(to);
        to.delete();
    }

    /**
     * 读取一行json的helper
     */
    public static JSONObject readJsonObject(InputStream is) throws IOException {
        // Returns null when the text is not a valid JSON object.
        String json = readText(is);

        JSONObject jsonObject = null;
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 读取全部文本
     */
    public static String readText(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder builder = new StringBuilder();
        String currentLine;
        while ((currentLine = reader.readLine()) != null) {
            // Lines are rejoined with "\n", and the final trim removes the last newline and any
            // surrounding whitespace.
            builder.append(currentLine).append("\n");
        }
        reader.close();
        return builder.toString().trim();
    }

    /**
     * 读取多行json的helper
     */
    public static ArrayList<JSONObject> readJsonObjects(InputStream is) throws IOException {
        ArrayList<String> blocks = readJsonBlocks(is);
        ArrayList<JSONObject> result = new ArrayList<JSONObject>();

        for (int i = 0; i < blocks.size(); i++) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(blocks.get(i));
                result.add(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 读取多行json的helper
     */
    public static ArrayList<String> readJsonBlocks(InputStream is) throws IOException {
        // Splits a stream into object texts by counting braces across lines.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String currentLine;
        ArrayList<String> blocks = new ArrayList<String>();
        try {
            Stack<String> stack = new Stack<String>();
            StringBuilder builder = new StringBuilder();
            while ((currentLine = reader.readLine()) != null) {
                currentLine = currentLine.trim();
                // Outside any open object, a line that starts with "{" and ends with "}" is taken
                // as a whole object, without counting its braces.
                if (stack.isEmpty() && currentLine.startsWith("{") && currentLine.endsWith("}")) {
                    blocks.add(new String(currentLine));
                } else if (!"".equals(currentLine) && (!stack.isEmpty() || currentLine.startsWith("{") || currentLine.startsWith("}")
                        || currentLine.startsWith("\"") || currentLine.startsWith("[") || currentLine.startsWith("]"))) {
                    // Reached only for a non-empty line when an object is open or the line starts
                    // with {, }, ", [ or ]; other lines outside objects are dropped. Braces are
                    // counted even inside quoted values, so a "{" in a string leaves the block
                    // open.
                    for (int i = 0; i < currentLine.length(); i++) {
                        if (currentLine.charAt(i) == '{') {
                            stack.push("{");
                        } else if (currentLine.charAt(i) == '}') {
                            // A "}" with no open brace makes pop throw; the catch below stops
                            // reading, and the blocks found so far are returned.
                            stack.pop();
                        }
                    }
                    builder.append(currentLine).append("\n");
                    // When the count returns to zero, the gathered lines form one block: the lines
                    // "{", "\"a\": 1" and "}" give "{\n\"a\": 1\n}\n". A quoted line with no
                    // braces outside an object becomes a block by itself.
                    if (stack.isEmpty()) {
                        blocks.add(new String(builder.toString()));
                        builder.delete(0, builder.length());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return blocks;
    }
}
