/*
 * Part of the stand-in server (see StandInServer): reads its seed data file, stubs/server/seed.json.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

final class Seed {
    private Seed() {
    }

    static JsonObject load() throws IOException {
        Path file = Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json"));
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
