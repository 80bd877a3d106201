/*
 * Runtime AARs, listed first, then test-only ones are each unpacked under target/aars, and the
 * classes in their jars are copied to the matching class folder. Only runtime AARs also add their
 * manifest package to --extra-packages and, once fixValues has rewritten their values XML, their
 * res as a further -S after src/main/res. The attrs set passed to every fixValues call makes the
 * first AAR in list order keep an attr that several define.
 */
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Build step run by Maven (exec-maven-plugin) before compiling: Maven puts no AAR on a class path.
 * It unpacks each AAR listed by dependency:build-classpath, copies its classes into target/classes
 * (test-only AARs into target/test-classes), makes its res/ readable by Debian's aapt v1, and runs
 * aapt to write the R sources and the resource package target/cj.ap_ that Robolectric reads.
 */
public class PrepareAars {

	public static void main(String[] args) throws Exception {
		Path target = Path.of("target"), aars = target.resolve("aars");
		List<String> runtime = list(aars.resolve("runtime.txt"));
		// Runtime entries come first; an AAR named in both lists is kept once and, since
		// runtime.contains decides, is treated as runtime.
		Set<String> all = new LinkedHashSet<>(runtime);
		all.addAll(list(aars.resolve("test.txt")));
		List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
				"--no-version-vectors", "-M", "src/main/AndroidManifest.xml",
				"-I", "/usr/share/android-framework-res/framework-res.apk", "-S", "src/main/res"));
		List<String> packages = new ArrayList<>();
		Set<String> attrs = new HashSet<>();
		for (String aar : all) {
			Path dir = aars.resolve(Path.of(aar).getFileName().toString().replaceAll("\\.aar$", ""));
			unzip(Files.newInputStream(Path.of(aar)), dir, "");
			boolean rt = runtime.contains(aar);
			Path classes = target.resolve(rt ? "classes" : "test-classes");
			try (Stream<Path> jars = Stream.concat(Stream.of(dir.resolve("classes.jar")), listDir(dir.resolve("libs")))) {
				for (Path jar : (Iterable<Path>) jars::iterator) {
					if (Files.isRegularFile(jar) && jar.toString().endsWith(".jar")) {
						unzip(Files.newInputStream(jar), classes, "META-INF/");
					}
				}
			}
			// Test-only AARs stop here: they give classes but no R package and no resources.
			if (!rt) continue;
			// The package is read by regex from the raw manifest text, first match only; a
			// manifest without one adds no package.
			Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
			if (m.find()) packages.add(m.group(1));
			Path res = dir.resolve("res");
			if (Files.isDirectory(res) && listDir(res).findAny().isPresent()) {
				fixValues(res, attrs);
				cmd.addAll(List.of("-S", res.toString()));
			}
		}
		if (Files.isDirectory(Path.of("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
		Path r = target.resolve("generated-sources/r");
		Files.createDirectories(r);
		cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", r.toString(), "-F", "target/cj.ap_"));
		// inheritIO shows aapt's output in the build log, and its exit code becomes this
		// program's, so a failing aapt fails the build step.
		System.exit(new ProcessBuilder(cmd).inheritIO().start().waitFor());
	}

	/**
	 * Splits on the platform path separator; a blank file gives an empty list rather than one
	 * empty name, and "a.aar:b.aar" on Unix gives [a.aar, b.aar].
	 */
	static List<String> list(Path file) throws Exception {
		String text = Files.readString(file).trim();
		return text.isEmpty() ? List.of() : List.of(text.split(java.io.File.pathSeparator));
	}

	static Stream<Path> listDir(Path dir) throws Exception {
		return Files.isDirectory(dir) ? Files.list(dir).sorted() : Stream.empty();
	}

	static void unzip(InputStream in, Path to, String skip) throws Exception {
		try (ZipInputStream zip = new ZipInputStream(in)) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
				Path out = to.resolve(e.getName()).normalize();
				// An empty skip prefix skips nothing. Folder entries are skipped because parents
				// are created per file, and an entry whose normalized path leaves the target, such
				// as ../x, is dropped.
				if (e.isDirectory() || e.getName().startsWith(skip) && !skip.isEmpty() || !out.startsWith(to)) continue;
				Files.createDirectories(out.getParent());
				Files.copy(zip, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/**
	 * aapt v1 rejects {@code <id name=.../>} and any attr defined twice across libraries: ids become
	 * items, and an attr that an earlier library defined loses its top-level copy and, inside a
	 * declare-styleable, its format and enum/flag values.
	 */
	static void fixValues(Path res, Set<String> attrs) throws Exception {
		// Names this res defines join attrs only at the end, so an attr defined twice within one
		// library is not stripped against itself.
		Set<String> defined = new HashSet<>();
		List<Path> files;
		try (Stream<Path> s = Files.walk(res)) {
			files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).toList();
		}
		for (Path file : files) {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile());
			boolean changed = false;
			// The next sibling is read first because a removed node no longer leads to its old
			// sibling.
			for (Node n = doc.getDocumentElement().getFirstChild(); n != null; ) {
				Node next = n.getNextSibling();
				if (n instanceof Element el) {
					String tag = el.getTagName(), name = el.getAttribute("name");
					if (tag.equals("id")) {
						((Element) doc.renameNode(el, null, "item")).setAttribute("type", "id");
						changed = true;
					} else if (tag.equals("attr")) {
						if (attrs.contains(name)) {
							el.getParentNode().removeChild(el);
							changed = true;
						} else defined.add(name);
					} else if (tag.equals("declare-styleable")) {
						for (Node c = el.getFirstChild(); c != null; c = c.getNextSibling()) {
							if (!(c instanceof Element a) || !a.getTagName().equals("attr") || a.getAttribute("name").startsWith("android:")) continue;
							String an = a.getAttribute("name");
							if (attrs.contains(an)) {
								a.removeAttribute("format");
								while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
								changed = true;
							} else if (a.hasAttribute("format") || a.getElementsByTagName("*").getLength() > 0) defined.add(an);
						}
					}
				}
				n = next;
			}
			if (changed) TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(file.toFile()));
		}
		attrs.addAll(defined);
	}
}
