/*
 * Prepares Android resources for a build that has only aapt v1 and a fixed framework-res.apk: it
 * unpacks library archives, copies out their classes, copies their resource trees with rewrites,
 * folds their manifests into the app's, and runs aapt once to produce the packaged resources and
 * the R sources. main runs the steps in a fixed order. loadFrameworkNames must fill the shared fw
 * set before any rewrite calls fwHas, fixRes fills the navigation name set that the R-class steps
 * read after aapt, and aapt's R.txt is the source of every per-package R class. Each rewrite bumps
 * a counter in stats, which main prints last.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android resource step of the Maven build (run by exec-maven-plugin in generate-sources as
 * {@code java tools/AndroidRes.java <basedir> <builddir>}; needs only the JDK and Debian's aapt).
 *
 * <ol>
 *   <li>unzips every AAR that maven-dependency-plugin copied to target/aar-files;
 *   <li>extracts classes.jar and libs/*.jar of each into target/classes, so the AAR classes are
 *       on the compile and the test class path;
 *   <li>copies each AAR's res/ to target/aar-res/NAME, rewriting what aapt v1 (and the API 29
 *       framework-res.apk it links against) cannot read: {@code <id>} tags, {@code <macro>}s,
 *       fractions in {@code <dimen>}, inline {@code <aapt:attr>} resources, duplicate attrs in a
 *       styleable, forward {@code @id/} references, and framework attrs it lacks;
 *   <li>merges the library manifests into the app's: target/AndroidManifest.xml;
 *   <li>runs aapt: target/app.ap_ (resources.arsc + binary manifest, for Robolectric), R.java for
 *       the app, and an R.java for each library package holding the symbols of its R.txt.
 * </ol>
 *
 * Environment overrides: AAPT (default aapt), ANDROID_FRAMEWORK_RES (default
 * /usr/share/android-framework-res/framework-res.apk), ANDROID_FRAMEWORK_API (default 29).
 */
public class AndroidRes {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern FW_REF =
      Pattern.compile("(?:@\\*?android:([a-z]+)/([A-Za-z0-9_.]+))|(?:\\?android:(?:attr/)?([A-Za-z0-9_.]+))");
  /**
   * Matches only a version qualifier at the end of a directory name: "values-night-v31" gives 31,
   * "drawable" gives no match.
   */
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

  /**
   * Set from the environment in main before fixRes compares version qualifiers with it.
   */
  static int frameworkApi;
  static final Set<String> fw = new HashSet<>(); // "type/name" present in framework-res.apk
  /**
   * Names of local android_X attrs already declared with a format in this run; being static, it
   * spans every resource tree, so only the first styleable using a missing framework attr gives
   * the format.
   */
  static final Set<String> definedStandIns = new HashSet<>();
  /**
   * Rewrite description to count, summed by count() and printed in key order at the end of main.
   */
  static final Map<String, Integer> stats = new TreeMap<>();

  public static void main(String[] args) throws Exception {
    // args[0] is the project directory and args[1] the build directory; every further argument is
    // a package that gets its own copy of the app's R symbols.
    Path base = Paths.get(args[0]);
    Path out = Paths.get(args[1]);
    String aapt = System.getenv().getOrDefault("AAPT", "aapt");
    Path framework = Paths.get(System.getenv().getOrDefault(
        "ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk"));
    frameworkApi = Integer.parseInt(System.getenv().getOrDefault("ANDROID_FRAMEWORK_API", "29"));
    if (!Files.exists(framework)) {
      // fail exits the JVM with status 1, so nothing below runs without the framework APK.
      fail(framework + " not found: apt-get install -y aapt android-framework-res");
    }

    Path aarFiles = out.resolve("aar-files");
    Path aars = out.resolve("aar");
    Path aarRes = out.resolve("aar-res");
    Path classes = out.resolve("classes");
    Path gen = out.resolve("generated-sources/r");
    // Earlier outputs go first so that resources, R sources and classes from an AAR that is no
    // longer a dependency are not left behind.
    deleteTree(aars);
    deleteTree(aarRes);
    deleteTree(gen);
    deleteTree(classes); // a previous run's app classes would clash with this run's compile
    Files.createDirectories(classes);
    Files.createDirectories(gen);

    // Must come before any fixRes call, which reads the framework names through fwHas.
    loadFrameworkNames(aapt, framework, out.resolve("framework-res-names.txt"));

    List<Path> aarList = new ArrayList<>();
    if (Files.isDirectory(aarFiles)) {
      try (Stream<Path> s = Files.list(aarFiles)) {
        // Sorting fixes, on every run, the extraction order (and so which jar's copy of a shared
        // entry wins) and the order of the -S arguments.
        s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aarList::add);
      }
    }
    List<String> resArgs = new ArrayList<>();
    Map<String, List<Path>> libRTxt = new TreeMap<>(); // library package -> its R.txt files
    List<Path> libManifests = new ArrayList<>();
    Set<String> navigation = new TreeSet<>();
    for (Path aar : aarList) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = aars.resolve(name);
      unzip(aar, dir);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      // All jars share one classes directory and copying replaces existing files, so a class
      // present in two jars ends up as the copy from the later one.
      for (Path jar : jars) extractClasses(jar, classes);

      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) {
        Path fixed = aarRes.resolve(name);
        // The navigation set is shared by every library and the app, so the navigation aliases can
        // be built for all of them after aapt.
        fixRes(res, fixed, navigation);
        resArgs.add("-S");
        resArgs.add(fixed.toString());
      }
      if (Files.exists(dir.resolve("AndroidManifest.xml"))) libManifests.add(dir.resolve("AndroidManifest.xml"));
      Path rtxt = dir.resolve("R.txt");
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
        // An AAR without a package attribute gets no R class; AARs that share a package have their
        // R.txt files joined into one class by writeLibraryR.
        if (pkg != null) libRTxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rtxt);
      }
    }

    Path manifest = out.resolve("AndroidManifest.xml");
    mergeManifests(base.resolve("src/main/AndroidManifest.xml"), libManifests, manifest);
    Path appRes = out.resolve("app-res");
    deleteTree(appRes);
    if (Files.isDirectory(base.resolve("src/main/res"))) fixRes(base.resolve("src/main/res"), appRes, navigation);
    // Created even when the app has no res directory, because the -S argument above always names
    // it.
    Files.createDirectories(appRes);

    Path apk = out.resolve("app.ap_");
    Files.deleteIfExists(apk);
    // --max-res-version: skip res dirs (app's too) for API levels above the framework's, whose
    // resources name framework attrs/colors that framework-res.apk lacks (e.g. values-v31)
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--max-res-version", String.valueOf(frameworkApi),
        "-M", manifest.toString(),
        "-S", appRes.toString()));
    // Library directories come after the app's; aapt v1 takes the first match from left to right,
    // so an app resource wins over a library resource of the same name.
    cmd.addAll(resArgs);
    cmd.addAll(List.of("-I", framework.toString(), "-J", gen.toString(), "-F", apk.toString()));
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    cmd.addAll(List.of("--output-text-symbols", out.toString())); // -> target/R.txt, all values
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) fail("aapt failed");
    // Keys are "type/name", e.g. "string/app_name", each mapped to its Java type and its literal
    // value as written in R.txt.
    Map<String, String[]> symbols = readRTxt(out.resolve("R.txt"));
    // A library R.txt may name navigation/X, but aapt compiled those files as xml/X; storing
    // xml/nav_graph's entry again as navigation/nav_graph lets writeLibraryR resolve it.
    for (String n : navigation) {
      String[] tv = symbols.get("xml/" + n);
      if (tv != null) symbols.put("navigation/" + n, tv);
    }
    if (!navigation.isEmpty()) addNavigationClass(gen, manifest, navigation, symbols);
    int missing = 0;
    Set<String> libraryKeys = new HashSet<>();
    // Every key that any library R.txt names is gathered, whether or not the app's symbols hold
    // it.
    for (Map.Entry<String, List<Path>> e : libRTxt.entrySet()) {
      missing += writeLibraryR(e.getKey(), e.getValue(), symbols, gen);
      for (Path rTxt : e.getValue()) libraryKeys.addAll(readRTxt(rTxt).keySet());
    }
    // the app's other packages (its modules, args after the build dir) get the app's own symbols
    Map<String, String[]> appSymbols = new LinkedHashMap<>();
    // The module packages get only the symbols no library claims, which keeps their R classes to
    // the app's own resources.
    symbols.forEach((k, v) -> { if (!libraryKeys.contains(k)) appSymbols.put(k, v); });
    // Navigation aliases are put back even when a library R.txt claimed them, so R.navigation.X
    // stays reachable from every module package.
    for (String n : navigation) {
      String[] tv = symbols.get("xml/" + n);
      if (tv != null) appSymbols.put("navigation/" + n, tv);
    }
    for (int i = 2; i < args.length; i++) writeR(args[i], appSymbols.keySet(), appSymbols, gen);
    // Each res directory added two entries, "-S" and its path, hence the halving.
    System.out.println("[android-res] " + aarList.size() + " AARs, " + resArgs.size() / 2
        + " res dirs, R classes for the app + " + libRTxt.size() + " library packages ("
        + missing + " library symbols without a resource) -> " + apk);
    System.out.println("[android-res] rewrites for aapt v1 / framework API " + frameworkApi + ": " + stats);
  }

  // ---------------------------------------------------------------- manifest merge

  static final String TOOLS_NS = "http://schemas.android.com/tools";

  /**
   * A minimal manifest merger: library permissions, queries and application components
   * (activities, services, receivers, providers, meta-data...) are added to the app's manifest;
   * elements with the same tag and android:name are merged (e.g. androidx.startup's
   * InitializationProvider collects every library's initializer meta-data). ${applicationId}
   * becomes the app package. Library uses-sdk and application attributes are not taken.
   */
  static void mergeManifests(Path appManifest, List<Path> libs, Path out) throws Exception {
    Document doc = parse(appManifest);
    Element root = doc.getDocumentElement();
    String pkg = root.getAttribute("package");
    // An app manifest without <application> gets an empty one appended, so library components
    // always have a parent.
    Element application = children(root).stream().filter(e -> e.getTagName().equals("application"))
        .findFirst().orElseGet(() -> (Element) root.appendChild(doc.createElement("application")));
    int added = 0;
    for (Path lib : libs) {
      for (Element e : children(parse(lib).getDocumentElement())) {
        switch (e.getTagName()) {
          case "uses-sdk":
            break;
          case "application":
            for (Element c : children(e)) added += mergeElement(doc, application, c, pkg);
            break;
          default:
            added += mergeElement(doc, root, e, pkg);
        }
      }
    }
    // Placeholders in the app's own attributes are replaced here; imported library copies were
    // already replaced in mergeElement.
    replacePlaceholders(root, pkg);
    removeMarked(root); // what the app declares with tools:node="remove" goes away
    // Runs after removeMarked, which needs the tools:node attributes this deletes.
    stripTools(root);
    // The manifest gets the same android-attribute and @id/ rewrites as a layout, so aapt meets no
    // attribute the framework lacks.
    fixXmlFile(root, null, "manifest", "AndroidManifest", new int[] {0});
    write(doc, out);
    System.out.println("[android-res] merged " + libs.size() + " library manifests (" + added + " elements) -> " + out);
  }

  static int mergeElement(Document doc, Element parent, Element libElement, String pkg) {
    // android:name is the merge key; getAttributeNS gives an empty string when it is absent.
    String name = libElement.getAttributeNS(ANDROID_NS, "name");
    Element existing = null;
    // Nameless elements match only when both are <queries>, so every other nameless element is
    // appended as new; with several matches the last one is used.
    for (Element c : children(parent)) {
      if (c.getTagName().equals(libElement.getTagName())
          && (name.isEmpty() ? c.getTagName().equals("queries") : name.equals(c.getAttributeNS(ANDROID_NS, "name")))) {
        existing = c;
      }
    }
    if (existing == null) {
      Element copy = (Element) doc.importNode(libElement, true);
      replacePlaceholders(copy, pkg);
      parent.appendChild(copy);
      return 1;
    }
    // An app element marked tools:node="remove" takes nothing from the library, since removeMarked
    // drops it afterwards.
    if ("remove".equals(existing.getAttributeNS(TOOLS_NS, "node"))) return 0;
    int added = 0;
    // Only children are merged into an existing element, whose attributes stay as first set; two
    // libraries declaring the same provider each add their meta-data, and a meta-data whose name
    // is already present is merged, not duplicated.
    for (Element c : children(libElement)) {
      if (c.getAttributeNS(ANDROID_NS, "name").isEmpty() && !c.getTagName().equals("queries")) {
        Element copy = (Element) doc.importNode(c, true); // intent-filter etc.: no key, append
        replacePlaceholders(copy, pkg);
        existing.appendChild(copy);
        added++;
      } else {
        added += mergeElement(doc, existing, c, pkg);
      }
    }
    return added;
  }

  static void removeMarked(Element e) {
    // children returns a copy, so removing during the loop skips no sibling; a removed element's
    // subtree is not visited.
    for (Element c : children(e)) {
      if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) e.removeChild(c);
      else removeMarked(c);
    }
  }

  static void replacePlaceholders(Element e, String pkg) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      // Only attribute values are replaced, e.g. "${applicationId}.provider" becomes
      // "PKG.provider"; text content is left alone.
      if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", pkg));
    }
    for (Element c : children(e)) replacePlaceholders(c, pkg);
  }

  static void stripTools(Element e) {
    NamedNodeMap attrs = e.getAttributes();
    // Iterates backwards because removing an attribute shifts the later indexes of the live
    // NamedNodeMap.
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      // Drops tools: attributes and the xmlns declaration that binds the tools namespace.
      if (TOOLS_NS.equals(a.getNamespaceURI())
          || ("http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI()) && TOOLS_NS.equals(a.getValue()))) {
        e.removeAttributeNode(a);
      }
    }
    for (Element c : children(e)) stripTools(c);
  }

  // ---------------------------------------------------------------- library R classes

  /** R.txt lines: "int[] styleable Foo { 0x7f.., 0x7f.. }" / "int attr bar 0x7f..": "class/name" -> {javaType, value} */
  static Map<String, String[]> readRTxt(Path f) throws IOException {
    Map<String, String[]> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(f)) {
      // Splitting into at most four parts keeps an array value together: "int[] styleable Foo {
      // 0x1, 0x2 }" gives key "styleable/Foo" and value "{ 0x1, 0x2 }".
      String[] parts = line.trim().split(" ", 4);
      // Blank or short lines are skipped; a key seen twice keeps the later value.
      if (parts.length < 3) continue;
      m.put(parts[1] + "/" + parts[2], new String[] {parts[0], parts.length > 3 ? parts[3] : ""});
    }
    return m;
  }

  /**
   * Like AGP's non-transitive R: each library package gets an R class with the symbols of its own
   * R.txt, valued as linked into the app (aapt v1's --extra-packages would copy the whole app R,
   * some 45,000 lines, into every package).
   */
  static int writeLibraryR(String pkg, List<Path> rTxts, Map<String, String[]> app, Path gen) throws IOException {
    List<String> keys = new ArrayList<>();
    int missing = 0;
    for (Path rTxt : rTxts) {
      for (String key : readRTxt(rTxt).keySet()) {
        // A library symbol absent from the app's R.txt is counted and left out, so the generated
        // class refers to no missing value.
        if (!app.containsKey(key)) {
          missing++;
          continue;
        }
        keys.add(key);
      }
    }
    writeR(pkg, keys, app, gen);
    return missing;
  }

  static void writeR(String pkg, Collection<String> keys, Map<String, String[]> app, Path gen) throws IOException {
    SortedMap<String, SortedSet<String>> byClass = new TreeMap<>();
    for (String key : keys) {
      String[] cn = key.split("/", 2);
      // Grouping into sorted sets orders classes and fields and turns a key listed twice, e.g. by
      // two R.txt files of one package, into one field.
      byClass.computeIfAbsent(cn[0], k -> new TreeSet<>()).add(cn[1]);
    }
    StringBuilder sb = new StringBuilder("/* generated by tools/AndroidRes.java */\npackage ").append(pkg)
        .append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, SortedSet<String>> c : byClass.entrySet()) {
      sb.append("  public static final class ").append(c.getKey()).append(" {\n    private ")
          .append(c.getKey()).append("() {}\n");
      for (String name : c.getValue()) {
        String[] tv = app.get(c.getKey() + "/" + name);
        // The literal comes straight from R.txt, so an int[] value in braces is a valid Java array
        // initialiser.
        sb.append("    public static final ").append(tv[0]).append(' ').append(name).append(" = ")
            .append(tv[1]).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb);
  }

  // ---------------------------------------------------------------- framework names

  static void loadFrameworkNames(String aapt, Path framework, Path cache) throws Exception {
    // The cached name list is reused unless it is missing or older than framework-res.apk.
    if (!Files.exists(cache) || Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(framework)) < 0) {
      Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString())
          .redirectErrorStream(true).start();
      // Picks lines such as "spec resource 0x01010000 android:attr/theme: ..." and keeps
      // "attr/theme".
      Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:]+):");
      List<String> names = new ArrayList<>();
      // The output is read to its end before waitFor, with stderr merged in, so the process cannot
      // block on a full pipe.
      try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
        for (String line; (line = r.readLine()) != null; ) {
          Matcher m = spec.matcher(line);
          if (m.find()) names.add(m.group(1) + "/" + m.group(2));
        }
      }
      // An empty result counts as failure, so an empty cache is never written.
      if (p.waitFor() != 0 || names.isEmpty()) fail("aapt dump resources " + framework + " failed");
      Files.createDirectories(cache.getParent());
      Files.write(cache, names);
    }
    fw.addAll(Files.readAllLines(cache));
  }

  static boolean fwHas(String type, String name) {
    return fw.contains(type + "/" + name);
  }

  /** true if the value names a framework resource that framework-res.apk lacks */
  static boolean refsMissingFramework(String value) {
    if (value == null) return false;
    Matcher m = FW_REF.matcher(value);
    while (m.find()) {
      // Returns at the first reference framework-res.apk lacks: "?android:attr/x" is looked up as
      // attr/x and "@android:color/y" as color/y.
      if (m.group(1) != null ? !fwHas(m.group(1), m.group(2)) : !fwHas("attr", m.group(3))) return true;
    }
    return false;
  }

  // ---------------------------------------------------------------- res rewriting

  /**
   * aapt v1 has no "navigation" resource type: res/navigation*&#47;X.xml is compiled as
   * res/xml*&#47;X.xml ("@navigation/" references become "@xml/"), and the app's R gets a
   * {@code navigation} class with the same ids, so R.navigation.X still compiles.
   */
  static void addNavigationClass(Path gen, Path manifest, Set<String> names, Map<String, String[]> symbols) throws Exception {
    // Needs the app R.java that aapt wrote under the manifest package.
    Path appR = gen.resolve(manifestPackage(manifest).replace('.', '/')).resolve("R.java");
    String r = Files.readString(appR);
    StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
    for (String n : names) {
      String[] tv = symbols.get("xml/" + n);
      if (tv != null) nav.append("        public static final int ").append(n).append("=").append(tv[1]).append(";\n");
    }
    nav.append("    }\n");
    // The last brace closes class R, so the navigation class is inserted just before it.
    int end = r.lastIndexOf('}');
    Files.writeString(appR, r.substring(0, end) + nav + r.substring(end));
  }

  static void fixRes(Path res, Path outRes, Set<String> navigationNames) throws Exception {
    // macros are compile-time aliases; collect them from every values file first
    Map<String, String> macros = new HashMap<>();
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) {
      dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
    }
    // Macros from every values directory go into one map regardless of qualifier; a name defined
    // twice keeps the value from the directory sorted last.
    for (Path d : dirs) {
      if (!d.getFileName().toString().startsWith("values")) continue;
      for (Path f : xmlFiles(d)) {
        Document doc = parse(f);
        NodeList nl = doc.getDocumentElement().getElementsByTagName("macro");
        for (int i = 0; i < nl.getLength(); i++) {
          Element e = (Element) nl.item(i);
          macros.put(e.getAttribute("name"), e.getTextContent().trim());
        }
      }
    }
    for (Path d : dirs) {
      String dirName = d.getFileName().toString();
      Matcher vm = VERSION_QUALIFIER.matcher(dirName);
      // Such a directory is not copied at all, e.g. values-v31 when the framework is API 29.
      if (vm.find() && Integer.parseInt(vm.group(1)) > frameworkApi) {
        count("res dirs for API > " + frameworkApi + " left out (aapt --max-res-version)");
        continue;
      }
      boolean isNavigation = dirName.equals("navigation") || dirName.startsWith("navigation-");
      if (isNavigation) {
        dirName = "xml" + dirName.substring("navigation".length());
        count("navigation resources compiled as xml");
      }
      Path od = outRes.resolve(dirName);
      Files.createDirectories(od);
      // The type is the part before the first qualifier: drawable-hdpi-v21 gives drawable.
      String type = dirName.replaceAll("-.*", "");
      try (Stream<Path> s = Files.list(d)) {
        for (Path f : s.sorted().collect(Collectors.toList())) {
          Path of = od.resolve(f.getFileName().toString());
          if (isNavigation) navigationNames.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
          if (!f.toString().endsWith(".xml")) {
            Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING);
            continue;
          }
          String text = Files.readString(f);
          // The text check is rough; unwrapDataBindingLayout hands the text back unchanged unless
          // the root element really is <layout>.
          boolean unwrapped = type.equals("layout") && text.contains("<layout");
          if (unwrapped) {
            text = unwrapDataBindingLayout(text, f.getFileName().toString().replaceAll("\\.xml$", ""));
          }
          boolean navRefs = text.contains("@navigation/");
          if (navRefs) text = text.replace("@navigation/", "@xml/");
          // With nothing to rewrite, the text is written only if the unwrap or the @navigation/
          // edit changed it; otherwise the file is copied.
          if (!needsRewrite(text, type)) {
            if (navRefs || unwrapped) Files.writeString(of, text);
            else Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING);
            continue;
          }
          Document doc = parse(text);
          // Macros are expanded in every file type before the type-specific rewrites.
          boolean changed = substituteMacros(doc.getDocumentElement(), macros);
          if (type.equals("values")) {
            changed |= fixValues(doc);
          } else {
            changed |= fixXmlFile(doc.getDocumentElement(), od, type, f.getFileName().toString().replaceAll("\\.xml$", ""), new int[] {0});
          }
          // An unchanged DOM is not serialised again; the text, which may carry the earlier edits,
          // is written instead.
          if (changed) write(doc, of);
          else Files.writeString(of, text);
        }
      }
    }
  }

  /**
   * What the data-binding compiler does to a layout before aapt sees it: the <layout> wrapper and
   * its <data> go, the first view becomes the root (keeping the wrapper's namespaces) and gets the
   * tag "layout/NAME_0" that the binding classes look for, and binding expressions (@{...}) go.
   */
  static String unwrapDataBindingLayout(String text, String name) throws Exception {
    Document doc = parse(text);
    Element wrapper = doc.getDocumentElement();
    if (!wrapper.getTagName().equals("layout")) return text;
    Element view = null;
    // The view is the first element child other than <data>; any later siblings go away with the
    // wrapper.
    for (Node n = wrapper.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && !((Element) n).getTagName().equals("data")) {
        view = (Element) n;
        break;
      }
    }
    if (view == null) fail("data-binding layout without a view: " + name);
    NamedNodeMap ns = wrapper.getAttributes();
    for (int i = 0; i < ns.getLength(); i++) {
      Attr a = (Attr) ns.item(i);
      // Namespace declarations move to the view so prefixes such as app: still resolve once the
      // wrapper is gone.
      if (a.getName().startsWith("xmlns")) view.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
    }
    List<Node> all = new ArrayList<>();
    collect(view, all);
    for (Node n : all) {
      if (!(n instanceof Element)) continue;
      NamedNodeMap attrs = n.getAttributes();
      for (int i = attrs.getLength() - 1; i >= 0; i--) {
        Attr a = (Attr) attrs.item(i);
        // Both one-way @{...} and two-way @={...} expressions are removed, as they are not
        // resource values aapt can compile.
        if (a.getValue().startsWith("@{") || a.getValue().startsWith("@={")) ((Element) n).removeAttributeNode(a);
      }
    }
    // For activity_main this sets android:tag to "layout/activity_main_0", replacing any tag the
    // view had.
    view.setAttributeNS("http://schemas.android.com/apk/res/android", "android:tag", "layout/" + name + "_0");
    doc.removeChild(wrapper);
    doc.appendChild(view);
    count("data-binding layouts unwrapped");
    java.io.StringWriter out = new java.io.StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
    return out.toString();
  }

  static final Pattern ANDROID_ATTR = Pattern.compile("android:([A-Za-z0-9_]+)\\s*=");
  static final Pattern QUICK_MARKERS = Pattern.compile(
      "<macro|<id |<id>|@macro/|aapt:attr|\"@id/|<declare-styleable|android:|%</dimen>");

  /** cheap text pre-check, so that only files with something to rewrite go through the DOM */
  static boolean needsRewrite(String text, String type) {
    if (!type.equals("values")) {
      if (text.contains("aapt:attr") || text.contains("@macro/") || text.contains("\"@id/")) return true;
      // In non-values files every android: attribute name must be a framework attr, else the file
      // goes through the DOM.
      Matcher m = ANDROID_ATTR.matcher(text);
      while (m.find()) if (!fwHas("attr", m.group(1))) return true;
      return refsMissingFramework(text);
    }
    // In values files any marker, even a plain android: reference, sends the file through the DOM.
    return QUICK_MARKERS.matcher(text).find();
  }

  static boolean substituteMacros(Element root, Map<String, String> macros) {
    if (macros.isEmpty()) return false;
    boolean changed = false;
    List<Node> all = new ArrayList<>();
    // collect gives every node of the tree, so attributes and text or CDATA at any depth are
    // expanded.
    collect(root, all);
    for (Node n : all) {
      if (n instanceof Element) {
        NamedNodeMap attrs = n.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
          Attr a = (Attr) attrs.item(i);
          String v = expand(a.getValue(), macros);
          if (!v.equals(a.getValue())) {
            a.setValue(v);
            changed = true;
          }
        }
      } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
        String v = expand(n.getNodeValue(), macros);
        if (!v.equals(n.getNodeValue())) {
          n.setNodeValue(v);
          changed = true;
        }
      }
    }
    if (changed) count("@macro references expanded (files)");
    return changed;
  }

  static String expand(String s, Map<String, String> macros) {
    // Ten rounds let chained macros resolve: with a = @macro/b and b = @string/x, "@macro/a"
    // becomes "@macro/b", then "@string/x"; an unknown name stays as written.
    for (int depth = 0; depth < 10 && s.contains("@macro/"); depth++) {
      Matcher m = MACRO_REF.matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
      }
      m.appendTail(sb);
      s = sb.toString();
    }
    return s;
  }

  static boolean fixValues(Document doc) {
    boolean changed = false;
    Element root = doc.getDocumentElement();
    // children is a copy, so elements can be removed or replaced during the loop.
    for (Element e : children(root)) {
      String tag = e.getTagName();
      if (tag.equals("macro")) {
        // Safe to drop here because substituteMacros already expanded their uses in this file.
        root.removeChild(e);
        count("<macro> removed");
        changed = true;
      } else if (tag.equals("id")) {
        Element item = doc.createElement("item");
        item.setAttribute("type", "id");
        item.setAttribute("name", e.getAttribute("name"));
        // <id name="x"/> becomes <item type="id" name="x"/>, keeping any text.
        item.setTextContent(e.getTextContent());
        root.replaceChild(item, e);
        count("<id> -> <item type=id>");
        changed = true;
      } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
        // aapt2 takes a fraction in <dimen>; aapt v1 only as <item type="dimen" format="fraction">
        Element item = doc.createElement("item");
        item.setAttribute("type", "dimen");
        item.setAttribute("format", "fraction");
        item.setAttribute("name", e.getAttribute("name"));
        item.setTextContent(e.getTextContent());
        root.replaceChild(item, e);
        count("fraction <dimen> -> <item type=dimen format=fraction>");
        changed = true;
      } else if (tag.equals("declare-styleable")) {
        Set<String> seen = new HashSet<>();
        for (Element a : children(e)) {
          if (!a.getTagName().equals("attr")) continue;
          String n = a.getAttribute("name");
          // The first attr of a name stays; later duplicates in the same styleable are removed.
          if (!seen.add(n)) {
            e.removeChild(a);
            count("duplicate attr in styleable removed");
            changed = true;
          } else if (n.startsWith("android:") && fwHas("attr", n.substring(8)) && a.hasAttribute("format")) {
            a.removeAttribute("format"); // aapt v1: a format here re-defines the framework attr
            count("format on framework attr in styleable removed");
            changed = true;
          } else if (n.startsWith("android:") && !fwHas("attr", n.substring(8))) {
            // keep the R.styleable.X_android_NAME field the library code reads (its value is
            // then never set, as on an old platform), via a local stand-in attr
            String standIn = "android_" + n.substring(8);
            // android:foo becomes android_foo; only its first appearance in the run carries a
            // format.
            a.setAttribute("name", standIn);
            if (definedStandIns.add(standIn)) {
              a.setAttribute("format", "reference|string|integer|float|boolean|color|dimension|fraction");
            }
            count("styleable framework attr -> local stand-in");
            changed = true;
          }
        }
      } else if (tag.equals("style")) {
        for (Element item : children(e)) {
          String n = item.getAttribute("name");
          boolean missingAttr = n.startsWith("android:") && !fwHas("attr", n.substring(8));
          // An item goes if its name is an android: attr the framework lacks or its value names a
          // missing framework resource.
          if (missingAttr || refsMissingFramework(item.getTextContent())) {
            e.removeChild(item);
            count("style item needing newer framework removed");
            changed = true;
          }
        }
        if (refsMissingFramework(e.getAttribute("parent"))) {
          e.removeAttribute("parent");
          count("style parent needing newer framework removed");
          changed = true;
        }
      } else if (refsMissingFramework(e.getTextContent())) {
        root.removeChild(e);
        count("value needing newer framework removed");
        changed = true;
      }
    }
    return changed;
  }

  /** layout/drawable/color/anim/xml/...: android: attributes and inline aapt:attr resources */
  static boolean fixXmlFile(Element el, Path outDir, String type, String baseName, int[] counter) throws Exception {
    boolean changed = false;
    NamedNodeMap attrs = el.getAttributes();
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      if (a.getValue().startsWith("@id/")) {
        // aapt v1 only creates ids on "@+id/": a forward reference to an id declared further on
        a.setValue("@+id/" + a.getValue().substring(4));
        count("@id/ forward reference -> @+id/");
        changed = true;
      }
      boolean missingAttr = ANDROID_NS.equals(a.getNamespaceURI()) && !fwHas("attr", a.getLocalName());
      // Checked after the @id/ rewrite: an android-namespace attribute the framework lacks, or one
      // whose value names a missing framework resource, is removed.
      if (missingAttr || refsMissingFramework(a.getValue())) {
        el.removeAttributeNode(a);
        count("xml attribute needing newer framework removed");
        changed = true;
      }
    }
    for (Element c : children(el)) {
      if (AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) {
        // <aapt:attr name="android:drawable"><vector/></aapt:attr> -> separate file + reference
        Element inner = children(c).get(0);
        // counter is shared through the recursion, so names are unique within one file:
        // ic_x__inline0, ic_x__inline1, and ic_x__inline0__inline0 for a nested one.
        String resName = baseName + "__inline" + (counter[0]++);
        Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        nd.setXmlStandalone(true);
        Element copy = (Element) nd.importNode(inner, true);
        nd.appendChild(copy);
        // The new root needs its own android namespace declaration, which the inline element had
        // inherited from its ancestors.
        copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
        fixXmlFile(copy, outDir, type, resName, new int[] {0});
        write(nd, outDir.resolve(resName + ".xml"));
        String attrName = c.getAttribute("name");
        String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
        String ns = prefix == null ? null : el.lookupNamespaceURI(prefix);
        // The attribute takes the aapt:attr's name, e.g. android:drawable, and points to the new
        // file of the same type, e.g. @drawable/ic_x__inline0.
        el.setAttributeNS(ns, attrName, "@" + type + "/" + resName);
        el.removeChild(c);
        count("inline aapt:attr extracted");
        changed = true;
      } else {
        changed |= fixXmlFile(c, outDir, type, baseName, counter);
      }
    }
    return changed;
  }

  // ---------------------------------------------------------------- helpers

  static void count(String what) {
    stats.merge(what, 1, Integer::sum);
  }

  /**
   * A new list of element children only, so callers may remove children while looping over it.
   */
  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) l.add((Element) n);
    }
    return l;
  }

  static void collect(Node n, List<Node> out) {
    out.add(n);
    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) collect(c, out);
  }

  static List<Path> xmlFiles(Path d) throws IOException {
    try (Stream<Path> s = Files.list(d)) {
      return s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
    }
  }

  static Document parse(String text) throws Exception {
    DocumentBuilderFactory f1 = DocumentBuilderFactory.newInstance();
    // Namespace awareness makes getNamespaceURI and getLocalName answer, which the ANDROID_NS,
    // AAPT_NS and TOOLS_NS checks need.
    f1.setNamespaceAware(true);
    return f1.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(text)));
  }

  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory f1 = DocumentBuilderFactory.newInstance();
    f1.setNamespaceAware(true);
    return f1.newDocumentBuilder().parse(f.toFile());
  }

  static void write(Document doc, Path f) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    Files.createDirectories(f.getParent());
    try (OutputStream os = Files.newOutputStream(f)) {
      t.transform(new DOMSource(doc), new StreamResult(os));
    }
  }

  static String manifestPackage(Path manifest) throws Exception {
    if (!Files.exists(manifest)) return null;
    String p = parse(manifest).getDocumentElement().getAttribute("package");
    // A missing manifest and an empty package attribute both give null.
    return p.isEmpty() ? null : p;
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path p = dest.resolve(e.getName()).normalize();
        // An entry whose normalised path leaves dest, such as "../x", stops the run with an
        // IOException.
        if (!p.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) {
          Files.createDirectories(p);
        } else {
          Files.createDirectories(p.getParent());
          Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void extractClasses(Path jar, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        // Directory entries are skipped, as parents are created per file; jar manifests and
        // module-info.class stay out of the shared classes directory.
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
        Path p = dest.resolve(n).normalize();
        if (!p.startsWith(dest)) throw new IOException("bad entry " + n);
        Files.createDirectories(p.getParent());
        Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their parent directory, so each directory is empty when
      // deleted.
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }

  static void fail(String msg) {
    System.err.println("[android-res] ERROR: " + msg);
    System.exit(1);
  }
}
