/*
 * Serves its annotation as config, wrapping it anew in AnnotationWrapper on each call.
 */
package unnamed

import java.lang.annotation.Annotation

class AnnotationDescriptorImpl(name: Name?, private val annotation: Annotation) :
    AnnotationDescriptorBase(name), ConfigProvider {
    override fun getConfig(): ConfigBean {
        return AnnotationWrapper(annotation)
    }

}
