package gw.api.web;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

// Stand-in for the platform's web framework (not part of the product): a file sent to the user's browser is
// saved in the folder the setting gw.webclient.dir names (target/webclient by default).
public class WebClient {

  public static Path sendFile(String fileName, byte[] content) {
    try {
      Path folder = Files.createDirectories(Path.of(System.getProperty("gw.webclient.dir", "target/webclient")));
      return Files.write(folder.resolve(fileName), content);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
