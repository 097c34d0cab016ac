/*
 * Builds a filtered copy of the project's Java sources and can also rewrite a compiler plugin jar.
 * main reads the exclusion list, empties the output directory, then copies every regular file
 * under each source root except the listed ones. Given enough arguments, it streams the jar entry
 * by entry, sending only .class entries through relocateClass, which hands each Utf8 constant to
 * replace.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Source step of the Maven build (exec-maven-plugin, generate-sources):
 * {@code java tools/BuildSources.java <basedir> <outdir>} copies src/main/java and stubs/ to
 * outdir, leaving out the files that build-excluded.txt names (one path a line, relative to the
 * project's root, a reason after '#'). Kotlin's compiler has no source excludes, so both compilers
 * read this copy.
 *
 * <p>With a third argument, the Kotlin Parcelize compiler plugin jar (built against the embeddable
 * compiler, whose IntelliJ classes sit under org.jetbrains.kotlin.com.intellij) is written to the
 * fourth, its class references moved to com.intellij, as kotlin-maven-plugin's compiler has them.
 */
public class BuildSources {
  public static void main(String[] args) throws IOException {
    Path base = Paths.get(args[0]);
    Path out = Paths.get(args[1]);
    Set<Path> excluded = new HashSet<>();
    Path list = base.resolve("build-excluded.txt");
    if (Files.exists(list)) {
      for (String line : Files.readAllLines(list)) {
        // Drops everything from the first '#', so "a/B.java # reason" becomes "a/B.java"; blank
        // and comment-only lines end up empty and are skipped.
        String path = line.replaceAll("#.*", "").trim();
        if (!path.isEmpty()) excluded.add(base.resolve(path).normalize());
      }
    }
    if (Files.exists(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        // Reverse order puts each directory after its contents, so it is already empty when
        // deleted.
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    }
    int copied = 0;
    for (String root : List.of("src/main/java", "stubs")) {
      Path dir = base.resolve(root);
      if (!Files.isDirectory(dir)) continue;
      try (Stream<Path> s = Files.walk(dir)) {
        for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          if (excluded.contains(p.normalize())) continue;
          // Relativizing against each root merges both roots into one tree; a path present under
          // both makes Files.copy throw because the target then exists.
          Path target = out.resolve(dir.relativize(p).toString());
          Files.createDirectories(target.getParent());
          Files.copy(p, target);
          copied++;
        }
      }
    }
    if (args.length > 3) relocateIntellij(Paths.get(args[2]), Paths.get(args[3]));
    System.out.println("[build-sources] " + copied + " files, " + excluded.size() + " excluded -> " + out);
  }

  static final byte[] SHADED = "org/jetbrains/kotlin/com/intellij/".getBytes(StandardCharsets.UTF_8);
  static final byte[] PLAIN = "com/intellij/".getBytes(StandardCharsets.UTF_8);

  static void relocateIntellij(Path jar, Path out) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
        ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] data = in.readAllBytes();
        // The new entry carries only the name, so size and checksum come from the rewritten bytes
        // rather than the original entry's.
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(e.getName().endsWith(".class") ? relocateClass(data) : data);
      }
    }
  }

  /** Rewrites the class file's Utf8 constants; everything after the constant pool is kept. */
  static byte[] relocateClass(byte[] c) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(buf);
    out.writeLong(in.readLong()); // magic, minor and major version
    int count = in.readUnsignedShort();
    out.writeShort(count);
    // The stored count is one more than the number of pool slots, so indices run from 1 to
    // count-1.
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1 -> {
          byte[] s = new byte[in.readUnsignedShort()];
          in.readFully(s);
          s = replace(s);
          // The length is written anew because each match shrinks the constant by 21 bytes (34
          // down to 13).
          out.writeShort(s.length);
          out.write(s);
        }
        case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
        case 15 -> out.write(in.readNBytes(3));
        case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
        // Long and double constants occupy two slots, so the index skips the next one.
        case 5, 6 -> { out.writeLong(in.readLong()); i++; }
        default -> throw new IOException("constant pool tag " + tag);
      }
    }
    // Nothing after the pool holds a Utf8 string directly, so the rest is copied as is.
    out.write(in.readAllBytes());
    return buf.toByteArray();
  }

  static byte[] replace(byte[] s) {
    ByteArrayOutputStream r = new ByteArrayOutputStream();
    for (int i = 0; i < s.length; ) {
      // Matches never overlap, and scanning resumes after each one, so
      // "Lorg/jetbrains/kotlin/com/intellij/psi/PsiElement;" becomes
      // "Lcom/intellij/psi/PsiElement;".
      if (i + SHADED.length <= s.length && Arrays.equals(s, i, i + SHADED.length, SHADED, 0, SHADED.length)) {
        r.write(PLAIN, 0, PLAIN.length);
        i += SHADED.length;
      } else {
        r.write(s[i++]);
      }
    }
    return r.toByteArray();
  }
}
