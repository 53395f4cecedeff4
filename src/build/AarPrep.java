// Build helper run by exec-maven-plugin in generate-sources, as `java src/build/AarPrep.java key=value ...`
// (JDK 11+ single-file source launch; no compilation step; ASM on its class path for the remap below).
//
// What Maven cannot do for AARs (it puts no AAR on a class path, and maven-dependency-plugin has no 'aar' unarchiver):
//  1. unpack every AAR listed by dependency:build-classpath (includeTypes=aar) into work/<group-tail>.<artifact>-<version>/
//  2. extract each AAR's classes.jar (+ libs/*.jar) into target/classes (main-scope AARs) or target/test-classes (test-only AARs)
//  3. patch AAR res/ for aapt v1 (aapt2-only syntax), collect res/ dirs in Maven's order, and the package of every AAR whose R.txt is non-empty
//  4. run aapt v1 once: R.java for the app package + every library package (--extra-packages), and the resource apk (-F).
//     The app's R.id values stand in switch cases, so the ids are constants (no --non-constant-id).
//  5. classes built against the old support library (ultraviewpager, SmartRefreshLayout 2.x) are remapped to their androidx names
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

public class AarPrep {
  static final Map<String, List<String>> opts = new LinkedHashMap<>();

  static String one(String k) {
    List<String> v = opts.get(k);
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing " + k + "=...");
    return v.get(v.size() - 1);
  }

  static List<String> many(String k) { return opts.getOrDefault(k, List.of()); }

  public static void main(String[] args) throws Exception {
    long t0 = System.nanoTime();
    for (String a : args) {
      int i = a.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value, got " + a);
      String v = a.substring(i + 1).trim();
      if (!v.isEmpty()) opts.computeIfAbsent(a.substring(0, i), k -> new ArrayList<>()).add(v);
    }
    Path work = Paths.get(one("work"));
    Path classes = Paths.get(one("classes"));
    Path testClasses = Paths.get(one("testClasses"));
    List<Path> mainAars = readList(Paths.get(one("mainAars")));
    List<Path> allAars = readList(Paths.get(one("allAars")));
    Files.createDirectories(work);

    List<String> resArgs = new ArrayList<>();
    for (String r : many("res")) if (Files.isDirectory(Paths.get(r))) { resArgs.add("-S"); resArgs.add(r); }
    LinkedHashSet<String> packages = new LinkedHashSet<>(many("extraPackage"));

    Set<String> seen = new HashSet<>();
    for (Path aar : allAars) {
      boolean main = mainAars.contains(aar);
      String name = aar.getParent().getParent().getParent().getFileName() + "." + aar.getFileName().toString().replaceAll("\\.aar$", "");
      if (!seen.add(name)) throw new IllegalStateException("two AARs unpack to " + name);
      Path dir = work.resolve(name);
      unpackAar(aar, dir, main ? classes : testClasses);
      if (!main) continue;
      if (Files.isDirectory(dir.resolve("res"))) { resArgs.add("-S"); resArgs.add(dir.resolve("res").toString()); }
      Path rtxt = dir.resolve("R.txt");
      if (Files.isRegularFile(rtxt) && Files.size(rtxt) > 0) packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
    }

    // aapt v1: one run for everything. -S order = precedence (first wins): app, extra res, then AARs in Maven's order.
    Path genTmp = work.resolve("r-tmp");
    deleteTree(genTmp);
    Files.createDirectories(genTmp);
    Path apk = Paths.get(one("apk"));
    Files.createDirectories(apk.toAbsolutePath().getParent());
    List<String> cmd = new ArrayList<>(List.of(
        opts.containsKey("aapt") ? one("aapt") : "aapt", "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", one("manifest"),
        "-I", one("framework"),
        "-J", genTmp.toString(),
        "-F", apk.toString(),
        "--output-text-symbols", work.toString()));
    for (String assets : many("assets")) if (Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
    cmd.addAll(resArgs);
    String self = manifestPackage(Paths.get(one("manifest")));
    packages.remove(self);
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    // up-to-date check: same command line, and the apk is newer than every input file
    Path cmdFile = work.resolve("aapt-command.txt");
    String cmdLine = String.join(" ", cmd) + "\n";
    List<Path> inputs = new ArrayList<>(List.of(Paths.get(one("manifest")), Paths.get(one("framework"))));
    for (int i = 0; i < cmd.size() - 1; i++) if (cmd.get(i).equals("-S") || cmd.get(i).equals("-A")) inputs.add(Paths.get(cmd.get(i + 1)));
    Path gen = Paths.get(one("gen"));
    if (Files.exists(apk) && Files.isDirectory(gen) && Files.exists(cmdFile) && Files.readString(cmdFile).equals(cmdLine)
        && newest(inputs) < Files.getLastModifiedTime(apk).toMillis()) {
      System.out.println("[aar-prep] " + allAars.size() + " AARs, resources up to date (" + apk + "), " + (System.nanoTime() - t0) / 1_000_000 + " ms");
      return;
    }
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) { System.err.println(out); throw new IllegalStateException("aapt failed (" + rc + "), command: " + cmdLine.trim()); }
    Files.writeString(cmdFile, cmdLine);
    // copy only changed R.java files so maven-compiler-plugin's stale check stays quiet on rebuilds
    int changed = sync(genTmp, gen);
    System.out.println("[aar-prep] " + allAars.size() + " AARs (" + mainAars.size() + " main), " + (resArgs.size() / 2)
        + " res dirs, R for " + (packages.size() + 1) + " packages (" + changed + " R.java changed), apk " + apk + " in " + (System.nanoTime() - t0) / 1_000_000 + " ms");
  }

  static long newest(List<Path> roots) throws IOException {
    long max = 0;
    for (Path r : roots) {
      if (!Files.exists(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : s.collect(Collectors.toList())) max = Math.max(max, Files.getLastModifiedTime(f).toMillis());
      }
    }
    return max;
  }

  static List<Path> readList(Path f) throws IOException {
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(Pattern.quote(File.pathSeparator))).map(x -> Paths.get(x.trim())).collect(Collectors.toList());
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static void unpackAar(Path aar, Path dir, Path classesOut) throws IOException {
    Path stamp = dir.resolve(".unpacked");
    FileTime aarTime = Files.getLastModifiedTime(aar);
    boolean fresh = !(Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(aarTime) >= 0);
    if (fresh) {
      deleteTree(dir);
      unzip(aar, dir, n -> true);
      fixResForAaptV1(dir.resolve("res"));
    }
    // class files go to target/classes every time (mvn clean / rm -rf target removes them; unzip is cheap)
    Path marker = classesOut.resolve("META-INF/aar/" + dir.getFileName());
    if (fresh || !Files.exists(marker)) {
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add); }
      for (Path jar : jars)
        unzip(jar, classesOut, n -> !n.equals("META-INF/MANIFEST.MF") && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"));
      for (Path jar : jars) remapSupport(jar, classesOut);
      Files.createDirectories(marker.getParent());
      Files.writeString(marker, aar.toString() + "\n");
    }
    if (fresh) { Files.writeString(stamp, aar.toString() + "\n"); Files.setLastModifiedTime(stamp, FileTime.fromMillis(System.currentTimeMillis())); }
  }

  // aapt2-era AAR resources that aapt v1 rejects:
  //  - <id name="x"/> shorthand                          -> <item type="id" name="x"/>
  //  - <attr name="android:foo" format="..."/> in styleables -> format dropped (aapt v1: "Attribute android:foo has already been defined")
  //  - layouts referring to @id/x before it is declared  -> @+id/x (aapt2 resolves forward references, aapt v1 does not)
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern ANDROID_ATTR_FMT1 = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
  static final Pattern ANDROID_ATTR_FMT2 = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"");

  static void fixResForAaptV1(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String dirName = f.getParent().getFileName().toString();
        String in = Files.readString(f), out = in;
        if (dirName.startsWith("values")) {
          out = ID_TAG.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
          out = ANDROID_ATTR_FMT1.matcher(out).replaceAll("<attr name=\"$1\"");
          out = ANDROID_ATTR_FMT2.matcher(out).replaceAll("<attr name=\"$1\"");
        } else if (dirName.startsWith("layout")) {
          out = out.replace("\"@id/", "\"@+id/");
        }
        if (!out.equals(in)) Files.writeString(f, out);
      }
    }
  }

  // the support-library types a pre-androidx AAR (ultraviewpager) is compiled against, and their androidx names
  static final Map<String, String> SUPPORT = new HashMap<>(Map.of(
      "android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter",
      "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
      "android/support/v4/view/ViewPager$OnPageChangeListener", "androidx/viewpager/widget/ViewPager$OnPageChangeListener",
      "android/support/v4/view/ViewPager$PageTransformer", "androidx/viewpager/widget/ViewPager$PageTransformer",
      "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
      "android/support/v7/widget/RecyclerView$ViewHolder", "androidx/recyclerview/widget/RecyclerView$ViewHolder"));
  // SmartRefreshLayout 2.x (refresh-layout-kernel, refresh-header-material, refresh-footer-classics) is built against the support library too
  static {
    SUPPORT.putAll(Map.of(
        "android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent",
        "android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper",
        "android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild",
        "android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper",
        "android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView",
        "android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat",
        "android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator",
        "android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView",
        "android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"));
    SUPPORT.putAll(Map.of(
        "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout",
        "android/support/design/widget/AppBarLayout$OnOffsetChangedListener", "com/google/android/material/appbar/AppBarLayout$OnOffsetChangedListener",
        "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"));
    for (String a : List.of("ColorInt", "ColorRes", "DrawableRes", "FloatRange", "IdRes", "NonNull", "Nullable", "RestrictTo", "RestrictTo$Scope", "VisibleForTesting"))
      SUPPORT.put("android/support/annotation/" + a, "androidx/annotation/" + a);
  }

  static void remapSupport(Path jar, Path classesOut) throws IOException {
    byte[] marker = "android/support/".getBytes(StandardCharsets.UTF_8);
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
        byte[] b = in.readAllBytes();
        if (indexOf(b, marker) < 0) continue;
        ClassWriter w = new ClassWriter(0);
        new ClassReader(b).accept(new ClassRemapper(w, new SimpleRemapper(SUPPORT)), 0);
        Files.write(classesOut.resolve(e.getName()), w.toByteArray());
      }
    }
  }

  static int indexOf(byte[] b, byte[] m) {
    outer:
    for (int i = 0; i + m.length <= b.length; i++) {
      for (int j = 0; j < m.length; j++) if (b[i + j] != m[j]) continue outer;
      return i;
    }
    return -1;
  }

  interface NameFilter { boolean accept(String name); }

  static void unzip(Path zip, Path to, NameFilter filter) throws IOException {
    Path root = to.toAbsolutePath().normalize();
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (!filter.accept(e.getName())) continue;
        Path t = root.resolve(e.getName()).normalize();
        if (!t.startsWith(root)) throw new IOException("bad entry " + e.getName() + " in " + zip);
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static int sync(Path from, Path to) throws IOException {
    int[] n = {0};
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(f).toString());
        if (Files.exists(t) && Arrays.equals(Files.readAllBytes(t), Files.readAllBytes(f))) continue;
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
        n[0]++;
      }
    }
    if (Files.isDirectory(to))  // drop R.java of packages that are gone
      try (Stream<Path> s = Files.walk(to)) {
        for (Path t : s.filter(Files::isRegularFile).collect(Collectors.toList()))
          if (!Files.exists(from.resolve(to.relativize(t).toString()))) { Files.delete(t); n[0]++; }
      }
    return n[0];
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
