/*
 * Annotation processor step that gathers every class annotated with AutoAdLoader and writes one
 * generated source file from their annotation values. Classes are grouped first by the
 * annotation's adSource string and then by its integer adType, and each pair may map to only one
 * class simple name. The collected qualified names and the grouped map are then written into a
 * StringBuilder using decoded template strings. The result goes to the Filer under a decoded
 * prefix plus a decoded class name. The filer and messager used here come from ProcessorBase
 * through the constructor.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.AutoAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class AutoAdLoaderProcessor extends ProcessorBase {

    public AutoAdLoaderProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        super(types, filer, elements, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(AutoAdLoader.class);
        // Returning false when no element carries the annotation leaves the round unclaimed, so no
        // source file is generated in a round without annotated classes.
        if (elements.isEmpty()) {
            return false;
        }

        // adSource to (adType to simple class name); with HashMap, the order of entries in the
        // generated text is not tied to declaration order.
        Map<String, Map<Integer, String>> adAutoLoaderClassNameMap = new HashMap<>();

        Set<String> packageNames = new HashSet<>();
        for (Element element : elements) {
            // Interfaces, enums and other non-class elements are reported as compile errors and
            // skipped, so they add nothing to the output.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decode(""), AutoAdLoader.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) element;
            // Stores the fully qualified class name, not a package name; the HashSet drops
            // repeats.
            packageNames.add(typeElement.getQualifiedName().toString());

            AutoAdLoader autoLoad = element.getAnnotation(AutoAdLoader.class);
            String adSource = autoLoad.adSource();
            int type = autoLoad.adType();
            Map<Integer, String> adTypeMap = adAutoLoaderClassNameMap.get(adSource);
            if (adTypeMap == null) {
                adTypeMap = new HashMap<>();
                adAutoLoaderClassNameMap.put(adSource, adTypeMap);
            }

            // A second class claiming an adSource/adType pair already taken stops processing with
            // an exception rather than a diagnostic; e.g. two classes both with adSource "X" and
            // adType 1 fail here on whichever is visited second.
            if (adTypeMap.containsKey(type)) {
                throw new IllegalArgumentException(String.format(StringDecoder.decode(""), AutoAdLoader.class.getSimpleName(), adSource, type));
            }

            // Only the simple name is stored in the map; the qualified name reaches the output
            // only through packageNames.
            adTypeMap.put(type, typeElement.getSimpleName().toString());
        }
        String className = StringDecoder.decode("");
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""));

        // Each collected qualified name is formatted into the output once, before the className
        // template is appended.
        for (String packageName : packageNames) {
            contentBuilder.append(String.format(StringDecoder.decode(""), packageName));
        }

        contentBuilder.append(String.format(StringDecoder.decode(""), className));

        contentBuilder.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""));

        // For each adSource, a NOTE is printed and a block is opened; each adType entry adds a
        // formatted type, a formatted class name and two fixed fragments, and three fixed
        // fragments close the block.
        for (Map.Entry<String, Map<Integer, String>> adTypeMapEntry : adAutoLoaderClassNameMap.entrySet()) {
            String adSource = adTypeMapEntry.getKey();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode("") + adSource);

            Map<Integer, String> adTypeMap = adTypeMapEntry.getValue();
            contentBuilder.append(String.format(StringDecoder.decode(""), adSource));

            contentBuilder.append(StringDecoder.decode(""));

            for (Map.Entry<Integer, String> adTypeEntry : adTypeMap.entrySet()) {
                int adType = adTypeEntry.getKey();
                String adClassName = adTypeEntry.getValue();
                contentBuilder.append(String.format(StringDecoder.decode(""), adType));

                contentBuilder.append(String.format(StringDecoder.decode(""), adClassName));
                contentBuilder.append(StringDecoder.decode(""));
                contentBuilder.append(StringDecoder.decode(""));
            }

            contentBuilder.append(StringDecoder.decode(""));
            contentBuilder.append(StringDecoder.decode(""));
            contentBuilder.append(StringDecoder.decode(""));
        }

        // Fixed closing fragments finish the generated source text.
        contentBuilder.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""));

        // Any failure creating or writing the file becomes an ERROR diagnostic, and the method
        // returns false.
        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
            // Filer.createSourceFile fails if a file for the same type name was already created in
            // this compilation.
            JavaFileObject jfo = filer.createSourceFile(StringDecoder.decode("") + className);
            Writer writer = jfo.openWriter();
            writer.write(contentBuilder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
        return true;
    }
}
