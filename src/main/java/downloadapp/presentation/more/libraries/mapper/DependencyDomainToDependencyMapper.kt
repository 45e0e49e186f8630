/*
 * Converts a domain Dependency into the presentation model. Name, version, developers and URL are
 * copied as is, and the nested license is rebuilt from its label and URL.
 */
package downloadapp.presentation.more.libraries.mapper

import common.domain.system.model.Dependency

/**
 * Implemented as a function type, so an instance can be passed straight to map or called like a
 * function.
 */
class DependencyDomainToDependencyMapper : (Dependency) -> downloadapp.presentation.more.libraries.model.Dependency {
    override fun invoke(dependency: Dependency): downloadapp.presentation.more.libraries.model.Dependency = dependency.let {
        downloadapp.presentation.more.libraries.model.Dependency(
            name = it.name,
            version = it.version,
            developers = it.developers,
            url = it.url,
            license = it.license.let { license ->
                downloadapp.presentation.more.libraries.model.Dependency.License(
                    licenseLabel = license.licenseLabel,
                    licenseUrl = license.licenseUrl
                )
            }
        )
    }
}
