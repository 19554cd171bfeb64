-- Stand-in for the Oracle table CHIPCARD_MOVIMIENTOS that Ixsano.inserta_respuesta_oracle writes,
-- for an H2 database in Oracle mode: the address that the setting ixsano.db.url gives runs this
-- script on connecting (INIT=RUNSCRIPT), see the README.
CREATE TABLE IF NOT EXISTS CHIPCARD_MOVIMIENTOS (TARJETA VARCHAR2(40), RESPUESTA VARCHAR2(20), MENSAJE VARCHAR2(255),
  AUTORIZACION NUMBER(10), TERMINAL NUMBER(10), ESPECIALIDAD NUMBER(5), ACTO NUMBER(10), FECHA_HORA DATE,
  XMLCOMPLETO CLOB, SECUENCIA NUMBER(10));
