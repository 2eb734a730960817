/*
 * Annotation processor that collects the classes marked with SceneSdkDoLaunch2 and generates one
 * Java source file from them at compile time. init stores the processing helpers, then process
 * checks each annotated element and rejects any that are not classes. It finds a base class by
 * walking the first class's superclass chain, then builds the source text with the first collected
 * class in its own fragment and the rest added in a loop. The text is written through the Filer
 * under a name built from StringDecoder parts.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch2;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

/**
 * <pre>
 * 描述： SceneSdkDoLaunch2注解处理器
 * </pre>
 */
public class SceneLaunchProcessor extends AbstractProcessor {

    /**
     * 文件相关的辅助类
     */
    private Filer mFiler;
    /**
     * 元素相关的辅助类
     */
    private Elements mElementUtils;
    /**
     * 日志相关的辅助类
     */
    private Messager mMessager;

    /**
     * Turns a superclass TypeMirror back into an element during the chain walk.
     */
    private Types mTypeUtils;

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        // Only this one annotation type is claimed by the processor.
        Set<String> types = new HashSet<>();
        types.add(SceneSdkDoLaunch2.class.getCanonicalName());
        return types;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        // super.init must run first, since it sets up the inherited processingEnv.
        super.init(processingEnv);
        mTypeUtils = processingEnv.getTypeUtils();
        mElementUtils = processingEnv.getElementUtils();
        mFiler = processingEnv.getFiler();
        mMessager = processingEnv.getMessager();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Set<? extends Element> elementSet = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch2.class);
        // Returning false with no annotated elements leaves the annotation unclaimed, and any
        // round without them exits here without writing a file.
        if (elementSet.size() <= 0) return false;

        List<String> launcherList = new ArrayList<>();

        String packageName = "";
        String superClassName = "";

        for (Element element : elementSet) {
            // Non-class elements are reported as compile errors and skipped, so the loop still
            // collects the valid classes.
            if (element.getKind() != ElementKind.CLASS) {
                mMessager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decode(""), SceneSdkDoLaunch2.class.getSimpleName()));
                continue;
            }

            TypeElement typeElement = (TypeElement) element;

            // Only the first class element reaches this block; once packageName is set, later
            // classes reuse the base found for it.
            if (packageName == null || packageName.equals("")) {
                // Walk up the superclass chain until the base launch class is reached
                TypeElement tempEle = typeElement;
                // Stops when the direct superclass has the qualified name from StringDecoder,
                // leaving tempEle as the class just below it, whose package and simple name are
                // kept.
                while (tempEle.getSuperclass() != null) {
                    TypeElement element2 = (TypeElement) mTypeUtils.asElement(tempEle.getSuperclass());
                    if (StringDecoder.decode("").equals(element2.getQualifiedName().toString())) {
                        break;
                    }
                    tempEle = element2;
                }
                packageName = mElementUtils.getPackageOf(tempEle).toString();
                superClassName = tempEle.getSimpleName().toString();
            }

            // Collected in the order the round's element set yields them, which decides which
            // class lands at index 0.
            launcherList.add(typeElement.getQualifiedName().toString());
        }

        String targetClassName = StringDecoder.decode("");

        StringBuilder stringBuilder = new StringBuilder();

        // launcherList.get(0) is the first collected class, written in its own fragment ahead of
        // the loop below, along with the package and base class names.
        stringBuilder.append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(String.format(StringDecoder.decode(""), packageName, superClassName))
                .append(String.format(StringDecoder.decode(""), targetClassName))
                .append(String.format(StringDecoder.decode(""), superClassName))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(String.format(StringDecoder.decode(""), launcherList.get(0)))
                .append(String.format(StringDecoder.decode(""), superClassName))
                .append(String.format(StringDecoder.decode(""), superClassName));

        // Starts at 1 because index 0 was already written above; each further class adds the same
        // three fragments.
        for (int i = 1; i < launcherList.size(); i++) {
            stringBuilder.append(String.format(StringDecoder.decode(""), launcherList.get(i)))
                    .append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""));
        }

        // Closing fragments end the generated source after every class has been added.
        stringBuilder.append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""));
        try {
            mMessager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
            // The file name joins a prefix with targetClassName, the same name also formatted into
            // the text above.
            JavaFileObject javaFileObject = mFiler.createSourceFile(StringDecoder.decode("") + targetClassName);
            Writer writer = javaFileObject.openWriter();
            writer.write(stringBuilder.toString());
            writer.flush();
            writer.close();
            mMessager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
            // A failure in creating or writing the file is reported as an ERROR with its message
            // and process then returns false; true claims the annotation.
            return true;
        } catch (Exception e) {
            mMessager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
        }
        return false;
    }
}
