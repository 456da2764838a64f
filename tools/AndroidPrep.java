/*
 * Reads two path-separator lists of AARs, a main list and a wider test list, and treats the test
 * entries absent from the main list as test-only. A fingerprint of the arguments, both lists and
 * the files under the manifest, res and assets options is compared with the one saved in the work
 * folder, and the run stops early when it matches and the APK exists. Otherwise the work and gen
 * folders are rebuilt, every AAR is unpacked, its jars are copied as class files into the main or
 * test class folder, and the main AARs add their res, assets and package to a single aapt package
 * command. The fingerprint is written only after aapt exits with 0, so a failed run is repeated
 * next time.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin) before javac: expands the AAR dependencies
 * (classes onto the class paths, res/ and assets/ for aapt), runs Debian's aapt to make R for
 * the app and for each library package that reads its own R, and packs the resources APK
 * that Robolectric loads. Run with: java tools/AndroidPrep.java --aars ... (see pom.xml).
 */
public class AndroidPrep {
    static Map<String, String> opts = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Arguments are read in pairs, "--name value", with the first two characters cut off to
        // form the key; an odd trailing argument is dropped, and a repeated name keeps its last
        // value.
        for (int i = 0; i + 1 < args.length; i += 2) opts.put(args[i].substring(2), args[i + 1]);
        List<String> main = readList(opts.get("aars"));
        List<String> all = readList(opts.get("test-aars"));
        List<String> testOnly = new ArrayList<>(all);
        // removeAll drops every entry equal to a main AAR, so an AAR in both lists is handled as
        // main; for example, main [a, b] and all [a, b, c] give testOnly [c].
        testOnly.removeAll(main);
        Path work = Paths.get(opts.get("work"));
        String fingerprint = fingerprint(main, testOnly, args);
        Path stamp = work.resolve("fingerprint.txt");
        if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint)
                && Files.exists(Paths.get(opts.get("apk")))) {
            System.out.println("AndroidPrep: inputs unchanged, nothing to do");
            return;
        }
        // Everything under work is removed before unpacking, so folders from an earlier list of
        // AARs do not linger beside the new numbered ones.
        deleteTree(work);
        Files.createDirectories(work);
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        int n = 0;
        for (String aar : all) {
            boolean test = testOnly.contains(aar);
            String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
            // The running count keeps folders apart when two AARs share a file name and keeps list
            // order; for example, the third AAR, x.aar, unpacks to "03-x".
            Path dir = work.resolve(String.format("%02d-%s", ++n, name));
            unzip(Paths.get(aar), dir);
            Path classesOut = Paths.get(opts.get(test ? "test-classes" : "classes"));
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    for (Path p : ds) jars.add(p);
                }
            }
            // Jars from all AARs unpack into the same folder with REPLACE_EXISTING, so for a class
            // found in two jars, the jar unpacked last wins.
            for (Path jar : jars) unzipClasses(jar, classesOut);
            Path res = dir.resolve("res");
            boolean hasRes = Files.isDirectory(res) && !isEmpty(res);
            if (test) {
                if (hasRes) System.out.println("AndroidPrep: WARN test-only AAR with resources not linked: " + name);
                // Test-only AARs contribute classes only, and their res, assets and package never
                // reach aapt, which is why non-empty res gets a warning.
                continue;
            }
            if (hasRes) resDirs.add(res);
            Path assets = dir.resolve("assets");
            if (Files.isDirectory(assets) && !isEmpty(assets)) assetDirs.add(assets);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            Path rtxt = dir.resolve("R.txt");
            // With an R.txt, the package is listed only if that file is non-empty; without one, it
            // is listed only if res holds files.
            boolean readsR = Files.exists(rtxt) ? Files.size(rtxt) > 0 : hasRes;
            // Packages keep first-seen order and appear once, even when two AARs declare the same
            // package.
            if (pkg != null && readsR && !packages.contains(pkg)) packages.add(pkg);
        }
        Path gen = Paths.get(opts.get("gen"));
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(Paths.get(opts.get("apk")).toAbsolutePath().getParent());
        // In aapt, -f overwrites an existing APK, -m puts R.java into package folders under -J,
        // and --auto-add-overlay accepts resources that appear only in a later -S folder.
        List<String> cmd = new ArrayList<>(List.of(opts.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", opts.get("manifest"), "-I", opts.get("framework")));
        cmd.add("-S");
        cmd.add(opts.get("res"));
        // The app's res is passed first; aapt gives the leftmost -S folder precedence, so app
        // resources win over library resources with the same name.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path appAssets = Paths.get(opts.get("assets"));
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        for (Path a : assetDirs) { cmd.add("-A"); cmd.add(a.toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", opts.get("apk")));
        // Each package joined by ":" gets its own R class from aapt, holding the same ids as the
        // app's R.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        String extra = opts.getOrDefault("aapt-extra", "").trim();
        // aapt-extra is split on whitespace, so one argument containing spaces cannot be passed
        // through it.
        if (!extra.isEmpty()) cmd.addAll(Arrays.asList(extra.split("\\s+")));
        // The command is written out before aapt runs, so it is still there when aapt fails.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        Files.writeString(stamp, fingerprint);
        System.out.println("AndroidPrep: " + all.size() + " AARs, R for app + " + packages.size() + " packages");
    }

    static List<String> readList(String file) throws IOException {
        List<String> out = new ArrayList<>();
        // Entries are split on the platform path separator (":" on Unix, ";" on Windows); blank
        // pieces from doubled or trailing separators are skipped.
        for (String s : Files.readString(Paths.get(file)).trim().split(File.pathSeparator)) {
            if (!s.isBlank()) out.add(s.trim());
        }
        return out;
    }

    static String fingerprint(List<String> main, List<String> testOnly, String[] args) throws IOException {
        StringBuilder sb = new StringBuilder(String.join(" ", args)).append('\n');
        sb.append(main).append('\n').append(testOnly).append('\n');
        // Files are sorted so the text does not depend on walk order, and size plus modification
        // time stand for content; AARs enter only through their paths in the lists above, and a
        // missing root adds nothing.
        for (String key : List.of("manifest", "res", "assets")) {
            Path root = Paths.get(opts.get(key));
            if (!Files.exists(root)) continue;
            try (var s = Files.walk(root)) {
                s.filter(Files::isRegularFile).sorted().forEach(f -> {
                    try {
                        sb.append(f).append(' ').append(Files.size(f)).append(' ')
                                .append(Files.getLastModifiedTime(f).toMillis()).append('\n');
                    } catch (IOException e) {
                        // Files.size and getLastModifiedTime throw a checked IOException, which a
                        // forEach lambda cannot throw, so it leaves fingerprint wrapped as
                        // UncheckedIOException.
                        throw new UncheckedIOException(e);
                    }
                });
            }
        }
        return sb.toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The first package="..." anywhere in the text is taken, with spaces allowed around "="; a
        // single-quoted value is not matched and gives null.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (var s = Files.walk(dir)) {
            // A folder that holds only subfolders counts as empty.
            return s.noneMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside dir, as a name with ".." can, is
                // skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Folder entries, the jar manifest, module-info classes and signature files are
                // skipped, so these per-jar files from many jars do not mix in the one shared
                // class folder.
                if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                        || name.matches("META-INF/.*\\.(SF|RSA|DSA|EC)")) continue;
                Path out = dir.resolve(name).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            // Reverse order puts every path after its children, so each folder is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
