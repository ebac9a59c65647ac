package com.velnevio.mydefaultpname.images.loader;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Names the disk cache files of the shared image loader by the MD5 of the image URI, so each
 * URI gets its own file-system safe name.
 */
final class LoaderConfigComponent implements FileNameGenerator {

	private final FileNameGenerator md5Generator = new Md5FileNameGenerator();

	@Override
	public final String generate(String imageUri) {
		// Delegates to the library's MD5 generator. Changing the naming leaves files cached under
		// the old names unfound.
		return md5Generator.generate(imageUri);
	}

}
