package module

import coremodule.CoreModule

/** The modules NyApp loaded; the core module is the main one. */
object ModuleProvider {
    var modules: List<ModuleApplication> = emptyList()

    fun mainModule(): CoreModule = modules.firstNotNullOfOrNull { it as? CoreModule }
        ?: throw RuntimeException("ModuleProvider can't find ${CoreModule::class.java.name}")
}
