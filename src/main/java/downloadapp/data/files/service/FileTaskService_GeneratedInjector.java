/*
 * Injection hook that the service's component implements.
 */
package downloadapp.data.files.service;

public interface FileTaskService_GeneratedInjector {
	void injectFileTaskService(FileTaskService fileTaskService);
}
