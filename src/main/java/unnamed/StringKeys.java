package unnamed;

public interface StringKeys {
	String key1 = StringDecoder.decode("");
	String key2 = StringDecoder.decode("");
	String key3 = StringDecoder.decode("");

	interface ConfigKeys {
		String key1 = StringDecoder.decode("");

		interface ConfigKeysExtra {
			String key1 = StringDecoder.decode("");
		}
	}

	interface ApiKeys {
		String key1 = StringDecoder.decode("");

		interface ApiKeysExtra {
			String key1 = StringDecoder.decode("");
			String key2 = StringDecoder.decode("");
			String key3 = StringDecoder.decode("");
		}
	}

	interface ServiceKeys {
		String key1 = StringDecoder.decode("");

		interface ServiceKeysDetail {
			String key1 = StringDecoder.decode("");
			String key2 = StringDecoder.decode("");
			String key3 = StringDecoder.decode("");
		}
	}

	interface UrlKeys {
		String key1 = StringDecoder.decode("");

		interface UrlKeysDetail {
			String key1 = StringDecoder.decode("");
			String key2 = StringDecoder.decode("");
			String key3 = StringDecoder.decode("");
			String key4 = StringDecoder.decode("");
			String key5 = StringDecoder.decode("");
			String key6 = StringDecoder.decode("");
			String key7 = StringDecoder.decode("");
			String key8 = StringDecoder.decode("");
		}
	}

	interface PathKeys {
		String key1 = StringDecoder.decode("");

		interface PathKeysExtra {
			String key1 = StringDecoder.decode("");
		}
	}

	interface LargeKeys {
		String key1 = StringDecoder.decode("");

		interface LargeKeysDetail {
			String key1 = StringDecoder.decode("");
			String key2 = StringDecoder.decode("");
			String key3 = StringDecoder.decode("");
			String key4 = StringDecoder.decode("");
			String key5 = StringDecoder.decode("");
			String key6 = StringDecoder.decode("");
			String key7 = StringDecoder.decode("");
			String key8 = StringDecoder.decode("");
			String key9 = StringDecoder.decode("");
			String key10 = StringDecoder.decode("");
			String key11 = StringDecoder.decode("");
			String key12 = StringDecoder.decode("");
			String key13 = StringDecoder.decode("");
			String key14 = StringDecoder.decode("");
			String key15 = StringDecoder.decode("");
			String key16 = StringDecoder.decode("");
			String key17 = StringDecoder.decode("");
			String key18 = StringDecoder.decode("");
			String key19 = StringDecoder.decode("");
			String key20 = StringDecoder.decode("");
			String key21 = StringDecoder.decode("");
			String key22 = StringDecoder.decode("");
			String key23 = StringDecoder.decode("");
			String key24 = StringDecoder.decode("");
			String key25 = StringDecoder.decode("");
			String key26 = StringDecoder.decode("");
			String key27 = StringDecoder.decode("");
			String key28 = StringDecoder.decode("");
			String key29 = StringDecoder.decode("");
			String key30 = StringDecoder.decode("");
			String key31 = StringDecoder.decode("");
			String key32 = StringDecoder.decode("");
			String key33 = StringDecoder.decode("");
			String key34 = StringDecoder.decode("");
			String key35 = StringDecoder.decode("");
			String key36 = StringDecoder.decode("");
			String key37 = StringDecoder.decode("");
			String key38 = StringDecoder.decode("");
			String key39 = StringDecoder.decode("");
			String key40 = StringDecoder.decode("");
			String key41 = StringDecoder.decode("");
			String key42 = StringDecoder.decode("");
			String key43 = StringDecoder.decode("");
			String key44 = StringDecoder.decode("");
			String key45 = StringDecoder.decode("");
			String key46 = StringDecoder.decode("");
			String key47 = StringDecoder.decode("");
			String key48 = StringDecoder.decode("");
			String key49 = StringDecoder.decode("");
			String key50 = StringDecoder.decode("");
			String key51 = StringDecoder.decode("");
			String key52 = StringDecoder.decode("");
			String key53 = StringDecoder.decode("");
			String key54 = StringDecoder.decode("");
			String key55 = StringDecoder.decode("");
			String key56 = StringDecoder.decode("");
			String key57 = StringDecoder.decode("");
			String key58 = StringDecoder.decode("");
			String key59 = StringDecoder.decode("");
			String key60 = StringDecoder.decode("");
			String key61 = StringDecoder.decode("");
			String key62 = StringDecoder.decode("");
			String key63 = StringDecoder.decode("");
			String key64 = StringDecoder.decode("");
			String key65 = StringDecoder.decode("");
			String key66 = StringDecoder.decode("");
		}
	}

	interface ModuleKeys {
		String key1 = StringDecoder.decode("");

		interface ModuleKeysDetail {
			String key1 = StringDecoder.decode("");
			String key2 = StringDecoder.decode("");
			String key3 = StringDecoder.decode("");
			String key4 = StringDecoder.decode("");
		}
	}

	interface MiscKeys {
		String key1 = StringDecoder.decode("");
		String key2 = StringDecoder.decode("");
		String key3 = StringDecoder.decode("");
	}

}
