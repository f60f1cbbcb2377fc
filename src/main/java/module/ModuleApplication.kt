package module

/** A feature module NyApp finds with ServiceLoader (META-INF/services/module.ModuleApplication). */
interface ModuleApplication
