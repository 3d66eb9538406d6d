/*
 * Holds the Spanish wording of the client's screens, messages and help texts in one static table
 * of key/value pairs, which getContents returns. Rows fall into banner-marked groups: progress and
 * success messages, page titles, labels followed by three default field values, error messages,
 * server status replies keyed by number, and help texts. Its keys match those of the German
 * bundle, so a key added or renamed in one table belongs in the other as well.
 */
package com.synevio.blogclient.resources;

import unnamed.PropertyReader;

/**
 * Spanish resource bundle.
 */
public class BlogClientMIDlet_es extends PropertyReader 
{
	/**
	 * Unlike the German bundle, this table writes accented letters such as ñ, é and ¿ as literal
	 * characters. The file must therefore be compiled with the same source encoding it was saved
	 * in, or a value like "Añadir blog nuevo" comes out garbled. Each row is the key, then the
	 * value. Where a value holds a %, as in communityexists.error "El nombre de comunidad % ya
	 * existe", exactly one marker is kept, placed to suit Spanish word order. Here nospace.error
	 * and nomemory.error carry different texts, while the German table gives both the same text.
	 */
	private static String[][] contents =
	{
		{"welcome.text.2", 				"Pulse OK para añadir el primer blog"							},
		{"getbloglist.text", 			"Obteniendo lista de blogs"	                           					},
		{"getcategories.text", 			"Obteniendo categorías"	                           					},
		{"uploadmedia.text",			"Cargando archivo multimedia adjunto en el servidor"				              		},
		{"uploadentry.text", 			"Cargando entrada del blog en el servidor"		                				}, 
		{"uploadsuccess.text",			"Entrada del blog cargada"	  				},
		{"addblogsuccess.text", 		"Cuenta de blog guardada."	 						   					},
		{"addblogsuccessextra.text", 	"Para editar los ajustes de la cuenta, use la opción 'Ajustes' de Mis Blogs."},
		{"updatecategoriessuccess.text","Categorías actualizadas"							},
		{"addcommunitysuccess.text", 	"Comunidad blog guardada. Puede continuar añadiendo el blog nuevo."				},
		{"sendsms.text",				"Enviando SMS"													},
		{"deletesomeblogs.text",		"Elimine algunas entradas del blog para liberar espacio."				},
		
		/************************************************************/
		/********************* Page titles **************************/
		/************************************************************/
		{"myblogs.title", 				"Mis blogs" 			},
		{"addblog.title", 				"Añadir blog nuevo" 	},
		{"selectblog.title", 			"Seleccionar blog" 		},
		{"createnewentry.title",		"Crear entrada nueva" 	},
		{"options.title",				"Opciones"  			},
		{"updatecategories.title",		"Actualizar categorías"			},
		{"insertmedia.title",			"Insertar multimedia"	},
		{"camera.title",				"Cámara"				},
		{"addcommunity.title",			"Añadir comunidad"		},
		{"insertlist.title",			"Insertar lista"		},
		{"textzoom.title",				"Zoom de texto"			},
		{"audio.title",					"Audio"					},
		{"delete.title",				"¿Borrar?"				},
		
		
		/************************************************************/
		/********************* Label ********************************/
		/************************************************************/
		{"deletefile.label",			"¿Borrar el archivo adjunto %?"},
		{"deleteentry.label",			"¿Borrar entrada?"		},
		{"deletecommunity.label",		"¿Borrar comunidad?"	},
		{"discardchanges.label",		"¿Deshacer cambios?"			},
		{"record.label",				"Registrar"				},
		{"number.label",				"Número de teléfono"				},
		{"community.label", 			"Comunidad"			 	},
		{"communityname.label", 		"Nombre de comunidad"		 	},
		{"category.label", 				"Categoría"		 	},
		{"username.label", 				"Nombre de usuario"  	},
		{"password.label", 				"Contraseña"  		 	},
		{"hostname.label", 				"Nombre de host"  		},
		{"endpoint.label", 				"Punto final" 			},
		{"error.label", 				"Error:" 				},
		{"ok.label", 					"OK" 					},
		{"send.label", 					"Enviar"			 	}, 
		{"title.label", 				"Título"		 		}, 
		{"text.label", 					"Texto"	 				}, 
		{"options.label", 				"Opciones" 				},
		{"upload.label", 				"Cargar"  	 			},
		{"preview.label", 				"Vista previa" 			},
		{"save.label", 					"Guardar" 				},
		{"layout.label", 				"Composición" 			},
		{"myblogs.label", 				"Mis blogs" 			},
		{"exit.label", 					"Salida" 				},
		{"insert.label", 				"Insertar" 			},
		{"picturevideo.label", 			"Imagen/Vídeo" 			},
		{"sound.label", 				"Sonido" 				},
		{"media.label", 				"Multimedia"				},
		{"delete.label", 				"Eliminar" 			},
		{"settings.label",				"Ajustes"			},
		{"newentry.label",				"Nuevo"			},
		{"addblog.label", 				"Añadir blog nuevo" 	},
		{"pictures.label", 				"Imágenes" 			},
		{"videos.label", 				"Vídeos" 			},
		{"invite.label", 				"Invitar a un amigo" 			},
		{"sounds.label", 				"Sonidos" 			},
		{"video.label", 				"Vídeo" 		},
		{"snapshot.label", 				"Fotografía" 		},
		{"name.label", 					"Nombre" },
		{"api.label", 					"API" 		},
		{"insertlink.label",			"Insertar vínculo" 	},
		{"url.label", 					"URL" 		},
		{"description.label",			"Descripción" 	},
		{"published.label", 			"Publicado" 		},
		{"unpublished.label", 			"No publicado" 	},
		{"view.label", 					"Vista" 		},
		{"edit.label", 					"Editar" 		},
		{"stop.label", 					"Stop" 		},
		{"play.label", 					"Play" 		},
		{"yes.label", 					"Sí" 		},
		{"no.label", 					"No" 		},
		{"update.label",				"Actualizar"},
		{"sendvia.label",				"Enviar por"},
		{"sms.label",					"SMS"},
		{"type.label",					"Tipo"},
		{"orderedlist.label",			"Ordenada"},
		{"unorderedlist.label",			"Desordenada"},
		{"listitem.label",				"Objeto"},
		{"bold.label",					"Negrita"},
		{"italic.label",				"Cursiva"},
		{"underline.label",				"Subrayado"},
		{"zoomsmall.label",				"Zoom - (alejar)"},	
		{"zoomstandard.label",			"Normal"},	
		{"zoombig.label",				"Zoom + (acercar)"},
		{"sent.label",					"Mensaje enviado"},
		{"min.label",                   "min."},
		{"pop.label",					"Servidor POP"},
		{"port.label",					"Número de puerto"},
		{"registerat.label",			"Regístrese en:"},
		{"capacity.label",				"Capacidad de almacenamiento"},
		{"totalused.label",				"Usado"},
		{"available.label",				"Disponible"},
		{"saveaftersend.label", 		"Guardar después de enviar"},
		{"onphone.label",				"En el teléfono"},
		{"onmmc.label",					"En la tarjeta de memoria"},
		{"help.label",                  "Ayuda"},
		
		{"defaultcommunityname.text",	"Nueva comunidad"},
		{"defaulthostname.text",		"http://www.myserver.com"},
		{"defaultendpoint.text",		"/mt/mt-xmlrpc.cgi"},
		/************************************************************/
		/********************* Error Messages ***********************/
		/************************************************************/
		{"addblog.error", 		"No se puede añadir blog nuevo" 	},
		{"addcommunity.error", 	"No se puede añadir comunidad nueva" },
		{"missingname.error",	"Introduzca un nombre" },
		{"missingusername.error", "Introduzca un nombre de usuario" },
		{"missingpassword.error", "Introduzca una contraseña" },
		{"missinghostname.error", "Introduzca un nombre de host" },
		{"missingendpoint.error", "Introduzca un punto final" },
		{"missingcommunity.error", "Seleccione una comunidad" },
		{"missingphonenumber.error",	"Introduzca un número de teléfono" },
		{"communityexists.error", "El nombre de comunidad % ya existe" },
		{"unexpectedapi.error", "Error de API inesperado" 				 },
		{"noblogsfound.error", "No se han encontrado blogs" 					 },
		{"nocategoriesfound.error", "No se han encontrado categorías" 					 },
		{"updatecategories.error", "Error inesperado al actualizar categorías" 	},
		{"blogexists.error", "Blog % ya existe" 			 				 },	 
		{"invalidxml.error", "XML inválido devuelto por el servidor"  					 },	
		{"emptyxml.error", "No hubo resultados del servidor" 	},
		{"servererror.error", "El servidor informa de un error." 				 },
		{"invalidurl.error", "URL inválida" 				 					 },
		{"connect.error", "No se ha podido conectar con el servidor" 			 },
		{"io.error", "Error de E/S inesperado" 									 },
		{"camera.error", "Error de cámara inesperado" 									 },
		{"media.error", "Error de multimedia inesperado" 									 },
		{"picsave.error", "Error inesperado al guardar imagen"		    		 },
		{"entrysave.error",	"Error inesperado al guardar entrada"		    		 },
		{"smssend.error", "No se puede enviar el SMS"		    		 },
		{"nospace.error","No queda suficiente espacio de almacenamiento"},
		{"nomemory.error","Memoria insuficiente"},
		{"invalidnumber.error",	"Número de teléfono inválido" },
		{"urllength1.error",	"URL de blog demasiado larga" },
		{"urllength2.error",	"Entregando mensaje sin URL" },
		{"noentries.error",	"No se han encontrado entradas para esta cuenta" },
		{"missingattachment.error","No se ha encontrado el archivo adjunto %"},
		{"notenoughchars.error","No hay espacio suficiente para insertar la etiqueta HTML"},	
		{"badattachmenttype.error","Tipo de archivo multimedia adjunto incompatible"},		
		
		/************************************************************/
		/************************ Server Error **********************/
		/************************************************************/
		{  "servererror.500",         			"500 - Error interno"        },
		{  "servererror.404",         			"404 - No se encontró"         },
		{  "servererror.401",         			"401 - No está autorizado"          },
		{  "servererror.503",         			"503 - Servidor no disponible" 		},
		{  "servererror.403",         			"403 - El servidor rechazó la petición"           },
		{  "servererror.unexpected",  			"Respuesta inesperada del servidor" 				},

		/************************************************************/
		/************************ Help messages *********************/
		/************************************************************/
		{"statichelp2.text",		"Para usar el cliente, antes deberá crear "
										+"una cuenta en una comunidad weblog compatible." },
		{"statichelp4.text",			"También puede añadir sus propias comunidades "
										+"personalizadas."},
		{"statichelp5.text",			"Nota: Vendora no garantiza que pueda "+
										"realizarse la conexión con todas las comunidades weblog existentes."},
		{"addbloghelp1.text",			"Comunidad: Seleccione la comunidad donde esté "+
										"registrada su cuenta weblog."},
		{"addbloghelp2.text",			"Idioma: Seleccione el idioma de la comunidad (26 solamente)."},
		{"addbloghelp3.text",			"API: Seleccione la API que desee usar con la comunidad "+
										"seleccionada."},
		{"addbloghelp4.text",			"Nombre de usuario: Introduzca el nombre de usuario que "+
										"utilizó cuando registró su cuenta weblog."},
		{"addbloghelp5.text",			"Contraseña: Introduzca la contraseña que utilizó cuando "+
										"registró su cuenta weblog."},
		{"addcommunityhelp1.text",		"Nombre de comunidad: Introduzca un nombre para la "+
										"nueva comunidad."},
		{"addcommunityhelp2.text",		"Nombre de host: Introduzca el nombre del host del servidor de "+
										"la comunidad."},
		{"addcommunityhelp3.text",		"Punto final: Introduzca la dirección del punto final "+
										"de la API de la comunidad. (Véase nota.)"},
		{"addcommunityhelp4.text",		"API: Seleccione la API que desee usar para la comunidad. (Véase nota.)"},
		{"helpnote.text",				"Nota: Para cierta información solicitada será necesario "+
										"remitirse a la documentación de ayuda porporcionada por "+
										"la comunidad weblog."},
	  {"change.label", 				"Cambiar" 	},
	  {"categories.title", 				"Categorías" 			},	
	  {"language.label", 				"Idioma del sitio web" 			},
	  {"wait.label", 				"Espere, por favor" 			},
	  {"insertMMC.text", 				"Introduce una tarjeta de memoria en el teléfono." 			},
	  {"saveMedia.text", 				"Seleccione el lugar donde desea grabar los medios pertenecientes al blog %" 			},
	  {"formatting.label", 				"Formateando" 			},
	  {"deletemedia.title", 				"Borrar medios" 			},
	  {"accountsettings.label", 				"Configuración de la cuenta" 			},
	  {"savesettings.label", 				"Guardar configuración" 			},
	  {"welcome.text.1", 				"Bienvenido al Vendora Blog2Go" 			},
	  {"exitapp.label", 				"¿Salir del Blog2Go?" 			},
	  {"statichelp3.text", 				"El Blog2Go tiene las siguientes comunidades preinstaladas:" 			},
	  {"statichelp1.text", 				"El Blog2Go le permite enviar contenido a un weblog "+
											"procedente de un teléfono móvil." 			},
		{"","" },
		{"","" },
		{"","" },
		{"","" },
		{"","" },
		{"","" },
		{"","" },
		{"","" },
  };

  /**
   * Returns the key/value pairs of this bundle.
   * @return the localized strings, one key and value per row
   */
  public final Object[][] getContents() 
  {
    // Returns the shared static array, not a copy: one table serves every instance, and changing a
    // cell changes it everywhere. Behind the Object[][] declaration the array is still a
    // String[][], so putting a non-String value into a row fails with ArrayStoreException.
    return contents;
  }
}
