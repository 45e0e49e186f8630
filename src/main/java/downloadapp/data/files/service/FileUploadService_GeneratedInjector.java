/*
 * Injection hook that the service's component implements.
 */
package downloadapp.data.files.service;

public interface FileUploadService_GeneratedInjector {
	void injectFileUploadService(FileUploadService fileUploadService);
}
